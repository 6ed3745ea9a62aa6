/*
 * Shows a dinner's head image and its menu items, then uploads both. fillMenu copies the bean's
 * menu into menus and appends an empty DinnerMenuBean as the last row, and that trailing row is
 * kept through every change. New items are inserted before it, and submit removes it before the
 * upload and then restores it. Results with request code 1 return an updated bean from
 * CreateDinnerMenuAddImgActivity. Results with request code 2 return a menu item and an "isEdt"
 * flag, which either update the row at selectedPosition or add a new row.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.DinnerMenuAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerMenuActivity extends BaseSwipeBackActivity{

    ChefDinnerDetailDataBean chefDinner;
    private Button imageCountButton;
    private ImageView headImage;
    private NoScrollListView menuListView;
    ArrayList<DinnerMenuBean> menus;
    private DinnerMenuAdapter menuAdapter;
    /**
     * The row that an edit result with request code 2 writes into. It is package-visible, and
     * nothing in this class changes it from 0.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_menu);
        initViews();
        setListeners();
        fillMenu();
    }

    private void initViews() {
        chefDinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        imageCountButton = (Button)findViewById(R.id.menu_img_num_btn);
        headImage = (ImageView)findViewById(R.id.menu_head_img);
        menuListView = (NoScrollListView)findViewById(R.id.menu_item_lv);
    }

    private void setListeners(){
        menuListView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    private void fillMenu(){
        // Without a bean, menus and menuAdapter stay null, and submit's first check then shows the
        // empty-menu toast.
        if(chefDinner == null){
            return;
        }
        showHeadImage();
        menus = new ArrayList<>();
        ArrayList<DinnerMenuBean> temp = chefDinner.getMenu();
        if(temp!=null && temp.size()>0){
            menus.addAll(temp);
        }
        // Empty trailing item stands for the "add menu item" row
        menus.add(new DinnerMenuBean());
        menuAdapter = new DinnerMenuAdapter(getBaseContext(), menus);
        menuListView.setAdapter(menuAdapter);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.next_btn:
                submit();
                break;
            case R.id.add_menu_btn:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerMenuAddImgActivity.class).putExtra("chefDinner", chefDinner), 1);
                break;
        }
    }

    private void showHeadImage(){
        ArrayList<DinnerImageBean> images = chefDinner.getImage();
        if(images!=null && images.size()>0){
            // Loads only the first image, through the 0.56 ratio URL helper, with a transparent
            // placeholder. The button shows the total image count. With no images, both views are
            // left as they were.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(images.get(0).getImageurl(), 0.56f), headImage, R.color.tran);
            imageCountButton.setText(""+images.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            switch (requestCode){
                case 1:
                    // Replaces the whole bean with the returned one, so images changed on that
                    // screen are the ones submit reads.
                    chefDinner = (ChefDinnerDetailDataBean) data.getSerializableExtra("chefDinner");
                    showHeadImage();
                    break;
                case 2:
                    DinnerMenuBean item = (DinnerMenuBean) data.getSerializableExtra("menuItem");
                    boolean isEdt = data.getBooleanExtra("isEdt", false);
                    if(isEdt){
                        // Copies the title and content into the existing row object rather than
                        // replacing it, so the list keeps the same bean.
                        DinnerMenuBean temp = menus.get(selectedPosition);
                        temp.setTitle(item.getTitle());
                        temp.setContent(item.getContent());
                        menuAdapter.notifyDataSetChanged();
                    }else{
                        // Inserting at size-1 keeps the empty add row last. With two items plus
                        // the add row (size 3), the new item goes to index 2 and the add row moves
                        // to 3.
                        menus.add(menus.size()-1, item);
                        menuAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private void submit(){
        // A size below 2 means only the empty add row is present, so there is no real menu item
        // yet.
        if(menus==null || menus.size()<2){
            ToastUtils.showToast(MyApplication.getInstance(), "菜单不能为空", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<DinnerImageBean> images = chefDinner.getImage();
        if(images==null || images.size()==0){
            ToastUtils.showToast(MyApplication.getInstance(), "菜品图片不能为空", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<DinnerMenuBean> toUploadMenus = new ArrayList<>();
        // The trailing row is removed before copying and appended again afterwards. With three
        // items (size 4), the upload gets 3 items and the screen goes back to size 4.
        menus.remove(menus.size()-1);
        toUploadMenus.addAll(menus);
        menus.add(new DinnerMenuBean());
        // The bean gets the new menu before the request is sent, whatever the server then replies.
        chefDinner.setMenu(toUploadMenus);
        updateMenuAndImage(images, toUploadMenus);
    }

    public void updateMenuAndImage(ArrayList<DinnerImageBean> images, ArrayList<DinnerMenuBean> menus){
        // Nothing is posted unless the login check passes.
        if(AppUtils.checkLoginOrPrompt(this)){
            showLoading("");
            StringBuffer sb = new StringBuffer("http://api.supperclub.example/mobile/api")
                    .append("/dinner/store/update/menuAndImage");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", chefDinner.getId());
            params.put("image", images);
            params.put("menu", menus);
            HttpUtils.postObjectMap(sb.toString(), params).enqueue(new CreateDinnerMenuCallback(this));
        }
    }
}
