/*
 * Edits a dinner's menu items and its dish images, starting from the ChefDinnerDetailDataBean in
 * the "chefDinner" extra. The list keeps a blank DinnerMenuBean as its last row. Tapping that row
 * opens CreateDinnerAddMenuItemActivity to add an item, tapping any other row opens it to edit
 * that row, and both return under request code 2. The add-image button hands the bean to
 * CreateDinnerMenuAddImgActivity under request code 1 and takes back a replacement bean. The next
 * button requires a real item and an image, strips the blank row and posts menu and images
 * together.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateDinnerAddMenuAdapter;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑饭局菜单
 */
public class CreateDinnerMenuActivity extends BaseActivity {
    private Button menuImgNumBtn;
    private NoScrollListView menuItemLv;
    private CreateDinnerAddMenuAdapter createDinnerAddMenuAdapter;
    /**
     * Adapter's backing list: the real items followed by one blank DinnerMenuBean, so once
     * initData builds it, it holds at least one row.
     */
    private ArrayList<DinnerMenuBean> dinnerMenuBeans;
    private ImageView menuImg;
    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;
    /**
     * Set only when an existing row is tapped, and read back when the edit result arrives.
     */
    private int currentAlterIndex=0; // 当前修改的菜单position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_menu);

        initView();
        // initListener only registers the handler, so it may run before initData builds the list
        // that the handler reads.
        initListener();
        initData();
    }

    private void initView() {
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        menuImgNumBtn = (Button) findViewById(R.id.menu_img_num_btn);
        menuImg = (ImageView) findViewById(R.id.menu_head_img);
        menuItemLv = (NoScrollListView) findViewById(R.id.menu_item_lv);
    }

    private void initListener(){
        menuItemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the blank row. With two real items there are three rows:
                // position 2 starts an add with a fresh bean and isEdt false, leaving
                // currentAlterIndex unchanged, while positions 0 and 1 start an edit with isEdt
                // true.
                if(dinnerMenuBeans.size() - 1 != position){
                    currentAlterIndex = position;
                    startActivityForResult(new Intent(getBaseContext(),CreateDinnerAddMenuItemActivity.class)
                            .putExtra("menuItem",dinnerMenuBeans.get(position))
                            .putExtra("isEdt",true),
                            2);
                }else{
                    startActivityForResult(new Intent(getBaseContext(),CreateDinnerAddMenuItemActivity.class)
                            .putExtra("menuItem",new DinnerMenuBean())
                            .putExtra("isEdt",false),
                            2);
                }
            }
        });
    }

    private void initData(){
        // Without a bean in the extra, the list and adapter stay unset and the image area keeps
        // its layout defaults.
        if (chefDinnerDetailDataBean != null) {
            showMenuImg();

            // The bean's menu is copied into a new list, so adding and removing the blank row
            // leaves the bean's list unchanged. The items themselves are shared, though, so edits
            // to an item also show in the bean.
            dinnerMenuBeans = new ArrayList<>();
            ArrayList<DinnerMenuBean> tempMenuBeans =  chefDinnerDetailDataBean.getMenu();
            if(tempMenuBeans != null && tempMenuBeans.size() > 0){
                dinnerMenuBeans.addAll(tempMenuBeans);
            }

            dinnerMenuBeans.add(new DinnerMenuBean());
            createDinnerAddMenuAdapter = new CreateDinnerAddMenuAdapter(getBaseContext(),dinnerMenuBeans);
            menuItemLv.setAdapter(createDinnerAddMenuAdapter);
        }
    }
    /**
     * add_menu_btn opens the image screen with the whole bean under request code 1, next_btn
     * submits, and other ids are ignored.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.add_menu_btn:
                startActivityForResult(new Intent(getBaseContext(),CreateDinnerMenuAddImgActivity.class).putExtra("chefDinner",chefDinnerDetailDataBean),1);
                break;
            case R.id.next_btn:
                alterMenu();
                break;
            default:
                break;
        }
    }

    private void showMenuImg(){
        ArrayList<DinnerImageBean> dinnerImageBeans = chefDinnerDetailDataBean.getImage();
        if (dinnerImageBeans != null && dinnerImageBeans.size() > 0) {
            // The first image is shown as the cover, and the button shows the image count. With no
            // images, the cover is cleared and the count shows zero.
            ImageLoader.getInstance().displayImage(dinnerImageBeans.get(0).getImageurl(), menuImg, ImageLoderUtil.getImageOptions(R.color.tran));
            menuImgNumBtn.setText(dinnerImageBeans.size()+"");
        } else {
            // Cancels any pending load so that an earlier image cannot arrive after the cover has
            // been cleared.
            ImageLoader.getInstance().cancelDisplayTask(menuImg);
            menuImg.setImageDrawable(null);
            menuImgNumBtn.setText("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases need RESULT_OK, so a cancelled sub-screen changes nothing.
        if(RESULT_OK == resultCode){
            switch (requestCode){
                case 1:
                    // The returned bean replaces this one, so later checks and uploads use its
                    // images. The displayed menu list is kept and is written into the new bean on
                    // submit.
                    chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) data.getSerializableExtra("chefDinner");
                    showMenuImg();
                    break;
                case 2:
                    DinnerMenuBean dinnerMenuBean = (DinnerMenuBean) data.getSerializableExtra("menuItem");
                    boolean isEdt = data.getBooleanExtra("isEdt",false);
                    // An edit copies only the title and content into the stored row, keeping that
                    // object and its other fields.
                    if(isEdt){
                        DinnerMenuBean temp = dinnerMenuBeans.get(currentAlterIndex);
                        temp.setTitle(dinnerMenuBean.getTitle());
                        temp.setContent(dinnerMenuBean.getContent());
                        createDinnerAddMenuAdapter.notifyDataSetChanged();
                    }else{
                        // New items go in before the blank row. With two items and the blank row
                        // at index 2, the new item takes index 2 and the blank row moves to 3.
                        dinnerMenuBeans.add(dinnerMenuBeans.size() - 1, dinnerMenuBean);
                        createDinnerAddMenuAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private void alterMenu(){
        // A size below 2 means only the blank row is present, so there is no real menu item.
        if(dinnerMenuBeans == null || dinnerMenuBeans.size() < 2){
            UIUtils.showToast(getBaseContext(),"菜单不能为空",Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<DinnerImageBean> dinnerImageBeans = chefDinnerDetailDataBean.getImage();
        if (dinnerImageBeans == null || dinnerImageBeans.size() == 0) {
            UIUtils.showToast(getBaseContext(),"菜品图片不能为空",Toast.LENGTH_SHORT);
            return;
        }

        ArrayList<DinnerMenuBean> tempDinnerMenus = new ArrayList<>();
        // 去掉末尾的占位项后再上传，之后再把占位项加回列表
        dinnerMenuBeans.remove(dinnerMenuBeans.size() - 1);
        tempDinnerMenus.addAll(dinnerMenuBeans);
        dinnerMenuBeans.add(new DinnerMenuBean());

        // The bean's menu is set before the request, so the bean holds the new items even if the
        // upload fails.
        chefDinnerDetailDataBean.setMenu(tempDinnerMenus);
        alterDinnerMenu(dinnerImageBeans,tempDinnerMenus);
    }

    /**
     * The parameter dinnerMenuBeans shadows the field and holds only the real items, without the
     * blank row.
     */
    public void alterDinnerMenu(ArrayList<DinnerImageBean> tempDinnerImgBeans,ArrayList<DinnerMenuBean> dinnerMenuBeans) {
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.dinner.example/mobile/api")
                .append("/dinner/store/update/menuAndImage");
        final Map<String, Object> dataMap = new HashMap();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        dataMap.put("image",tempDinnerImgBeans);
        dataMap.put("menu",dinnerMenuBeans);

        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The callback runs on OkHttp's worker thread, so the dialog and toast are handled
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parse result only closes the dialog, leaving the screen open.
                        if (null != baseBean) {
                            int code = baseBean.getCode();
                            // On code 200 the bean, with its menu and images, is returned as the
                            // "chefDinner" result.
                            if (200 == code) {
                                Intent intent = new Intent();
                                intent.putExtra("chefDinner",chefDinnerDetailDataBean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                UIUtils.showToast(getBaseContext(),baseBean.getMsg(),Toast.LENGTH_SHORT);
                            }
                        }

                    }
                });
            }
        });

    }
}
