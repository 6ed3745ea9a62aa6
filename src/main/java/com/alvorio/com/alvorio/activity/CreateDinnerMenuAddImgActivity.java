/*
 * Lets a chef edit a dinner's menu images in a grid whose first cell is an empty DinnerImageBean
 * that opens the image picker. The list starts from the dinner bean passed in the "chefDinner"
 * extra and grows with URLs returned by SelectImgActivity. The adapter's item callback removes
 * entries. Tapping any other cell opens TouchGalleryActivity on the image URLs. The public onClick
 * uploads the list without the empty first entry and, on a 200 code, returns the updated dinner
 * bean to the caller and finishes.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateDinnerAddMenuImgAdapter;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 大厨填写晚宴菜单时添加图片页面
 */
public class CreateDinnerMenuAddImgActivity extends BaseActivity {

    private GridView envirGv;
    private CreateDinnerAddMenuImgAdapter mAdapter;
    private TextView picNumTv;
    /**
     * Always holds the empty entry at index 0, so the real image count is size() - 1 and grid
     * position p shows real image p - 1.
     */
    private ArrayList<DinnerImageBean> imgs;
    /**
     * Read from the launching intent, given the new image list in onClick, and sent back as the
     * result once the server accepts the upload.
     */
    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_addenvir);
        initView();
        initListener();
    }

    private void initView() {
        // The extra is used below without a null check, so the launcher must supply it.
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean)getIntent()
                .getSerializableExtra("chefDinner");
        ((TextView)findViewById(R.id.title)).setText("菜单图片");
        envirGv = (GridView)findViewById(R.id.select_envir_gv);
        picNumTv = (TextView)findViewById(R.id.envir_picnum_tv);
        imgs = new ArrayList<>();
        // The empty entry goes in first so saved images follow it; with three saved images the
        // list has four entries and the label reads 3.
        imgs.add(new DinnerImageBean());
        ArrayList<DinnerImageBean> tempImgs = chefDinnerDetailDataBean.getImage();
        if(null != tempImgs && tempImgs.size() > 0){
            imgs.addAll(tempImgs);
        }
        mAdapter = new CreateDinnerAddMenuImgAdapter(imgs,CreateDinnerMenuAddImgActivity.this);
        // The adapter reports a position that is used directly as an index into imgs, empty entry
        // included.
        mAdapter.setAdapterItemClick(new AdapterItemClick() {
            @Override
            public void onItemClick(int position,int itemType) {
                deleteImgs(position);
            }
        });
        envirGv.setAdapter(mAdapter);
        picNumTv.setText("图片（" + (imgs.size() - 1) + "）");
    }

    private void deleteImgs(int position){
        imgs.remove(position);
        mAdapter.notifyDataSetChanged();
        // The count shown leaves out the empty first entry.
        picNumTv.setText("图片（" + (imgs.size() - 1) + "）");
    }

    private void initListener() {
        envirGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the empty cell, so it opens the picker with request code 1, the
                // code onActivityResult checks for.
                if(position == 0){
                    startActivityForResult(new Intent(getBaseContext(),SelectImgActivity.class)
                            .putExtra("type","1"),1);
                }else{
                    Intent intent = new Intent(getBaseContext(),TouchGalleryActivity.class);
                    intent.putExtra("position",position - 1);
                    // The empty entry is removed only while the URL list is built, so the gallery
                    // receives real images only, then restored at index 0 to keep grid positions
                    // unchanged; tapping grid position 2 opens the gallery at index 1.
                    imgs.remove(0);
                    ArrayList<String> urlList = new ArrayList<String>() ;
                    for (DinnerImageBean imageBean:imgs){
                        urlList.add(imageBean.getImageurl());
                    }
                    imgs.add(0,new DinnerImageBean());
                    intent.putExtra("list", urlList);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; the "imgs" extra holds URL
        // strings, each wrapped in a new bean.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            showDialog("");
            ArrayList<String> tempImgs = data.getStringArrayListExtra("imgs");
            if(null != tempImgs && tempImgs.size() > 0){
                ArrayList<DinnerImageBean> dinnerImageBeans = new ArrayList<DinnerImageBean>();
                for (String img : tempImgs){
                    DinnerImageBean dinnerImageBean = new DinnerImageBean();
                    dinnerImageBean.setImageurl(img);
                    dinnerImageBeans.add(dinnerImageBean);
                }
                showImg(dinnerImageBeans);
            }
            dismissDialog();
        }
    }

    private void showImg(ArrayList<DinnerImageBean> tempImgs) {
        // New images are appended after the existing ones, keeping the empty entry first.
        imgs.addAll(tempImgs);
        mAdapter.notifyDataSetChanged();
        picNumTv.setText("图片（" + (imgs.size() - 1) + "）");
    }

    public void onClick(View view) {
        // A size of 1 means only the empty entry remains, so a toast asks for at least one menu
        // image.
        if(null != imgs && imgs.size() > 1){
            ArrayList<DinnerImageBean> tempDinnerImgBeans = new ArrayList<DinnerImageBean>();
            imgs.remove(0);
            tempDinnerImgBeans.addAll(imgs);
            imgs.add(0, new DinnerImageBean());
            // The dinner bean gets the new list before the request, so it is already current when
            // returned on success.
            chefDinnerDetailDataBean.setImage(tempDinnerImgBeans);
            alterDinnerMenuImgs(tempDinnerImgBeans);
        }else{
            UIUtils.showToast(getBaseContext(),"请添加菜单图片",Toast.LENGTH_SHORT);
        }
    }

    public void alterDinnerMenuImgs(ArrayList<DinnerImageBean> tempDinnerImgBeans){
        showDialog("");
        //接口地址
        StringBuffer strBuffer = new StringBuffer("https://api.dinner.example/mobile/api").append("/dinner/store/update/image");
        //传送实体对象
        HashMap<String,Object> dataMap = new HashMap<>();

        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        // The body carries the full list of remaining images, not only the newly added ones.
        dataMap.put("image", tempDinnerImgBeans);
        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(),dataMap);
        // OkHttp runs these callbacks off the UI thread, so each posts its dialog and toast work
        // through runOnUiThread.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(),"网络连接失败",Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response,BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parsed result only closes the dialog, with no message shown.
                        if(null != baseBean){
                            int code = baseBean.getCode();
                            // Code 200 hands the updated bean back with RESULT_OK and closes the
                            // page; any other code shows the server's message and keeps the page
                            // open.
                            if(200 == code){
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the VM for a garbage collection once the page is torn down.
        System.gc();
    }
}
