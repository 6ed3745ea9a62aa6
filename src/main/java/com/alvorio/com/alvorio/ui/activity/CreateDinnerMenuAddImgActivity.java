/*
 * Manages a dinner's menu images and uploads them. images holds an empty DinnerImageBean at index
 * 0 for the add cell, followed by the bean's images, so every count shown subtracts that
 * placeholder. Results with request code 1 turn each returned URL into a new bean appended at the
 * end, and removeImage drops one entry and refreshes the count. onClick removes the placeholder,
 * stores the remaining images in the bean and posts them, with MenuImgCallback receiving the
 * reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.ui.adapter.DinnerImageAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerMenuAddImgActivity extends BaseSwipeBackActivity{

    private GridView imageGrid;
    ArrayList<DinnerImageBean> images;
    private DinnerImageAdapter imageAdapter;
    private TextView countText;
    ChefDinnerDetailDataBean chefDinner;

    // Lets the adapter's delete listener remove an image
    static void removeImageAt(CreateDinnerMenuAddImgActivity activity, int pos) {
        activity.removeImage(pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_addenvir);
        initViews();
        setListeners();
    }

    private void initViews(){
        chefDinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        ((TextView)findViewById(R.id.title)).setText("菜单图片");
        imageGrid = (GridView)findViewById(R.id.select_envir_gv);
        countText = (TextView)findViewById(R.id.envir_picnum_tv);

        // First item is a placeholder for the "add image" cell
        images = new ArrayList<>();
        images.add(new DinnerImageBean());
        ArrayList<DinnerImageBean> temp = chefDinner.getImage();
        if(temp!=null && temp.size()>0){
            images.addAll(temp);
        }
        imageAdapter = new DinnerImageAdapter(images, this);
        imageAdapter.setListener(new MenuImgChangeListener(this));
        imageGrid.setAdapter(imageAdapter);
        // With three existing images the list has size 4, and the label shows 3.
        countText.setText("图片（"+(images.size()-1)+"）");
    }

    private void removeImage(int pos){
        images.remove(pos);
        imageAdapter.notifyDataSetChanged();
        countText.setText("图片（"+(images.size()-1)+"）");
    }

    private void setListeners() {
        imageGrid.setOnItemClickListener(new MenuImgItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            if(1 == requestCode){
                // The loading indicator is shown and dismissed within this same call, because
                // building the beans here is synchronous.
                showLoading("");
                ArrayList<String> selectedImgUrls = data.getStringArrayListExtra("imgs");
                // A null or empty URL list leaves images unchanged.
                if(selectedImgUrls != null && selectedImgUrls.size() > 0){
                    ArrayList<DinnerImageBean> temp = new ArrayList<>();
                    for(String url:selectedImgUrls) {
                        DinnerImageBean image = new DinnerImageBean();
                        image.setImageurl(url);
                        temp.add(image);
                    }
                    addImages(temp);
                }
                dismissLoading();
            }
        }
    }

    private void addImages(ArrayList<DinnerImageBean> imgBeans) {
        images.addAll(imgBeans);
        imageAdapter.notifyDataSetChanged();
        countText.setText("图片（"+(images.size()-1)+"）");
    }

    public void onClick(View view){

        // A size of 1 or less means only the placeholder is left, so there is no real image to
        // upload.
        if(images==null || images.size()<=1){
            ToastUtils.showToast(MyApplication.getInstance(), "请添加菜单图片", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<DinnerImageBean> toUploadImages = new ArrayList<>();
        // The placeholder is removed for the copy and reinserted at 0. With three images (size 4),
        // the upload gets 3 and the grid returns to size 4.
        images.remove(0);
        toUploadImages.addAll(images);
        images.add(0,new DinnerImageBean());
        // The bean holds the new image list before the request is sent, even if the login check
        // then stops the post.
        chefDinner.setImage(toUploadImages);
        updateImages(toUploadImages);
    }

    public void updateImages(ArrayList<DinnerImageBean> images){
        if(AppUtils.checkLoginOrPrompt(this)){
            showLoading("");
            StringBuffer sb = new StringBuffer("http://api.supperclub.example/mobile/api")
                    .append("/dinner/store/update/image");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", chefDinner.getId());
            params.put("image", images);
            HttpUtils.postObjectMap(sb.toString(), params).enqueue(new MenuImgCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
