/*
 * Lets the user pick images from a server-side image library shown in a grid, or supply a new
 * photo from the album or camera that is then uploaded to an OSS bucket. onCreate reads the
 * intent, builds the views and the adapter, and then posts the library request, whose response
 * goes to SelectImgCallback. The grid adapter and this activity share imgList by reference, and
 * commit maps the adapter's selected positions back into that list. A finished camera or album
 * photo arrives in onPhotoReady, which starts a background resumable upload reported to
 * ImageUploadTask2.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SelectImgDataBean;
import com.alvorio.com.alvorio.ui.adapter.SelectImgAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片选择界面
 */

public class SelectImgActivity extends PhotoBaseActivity {

    /**
     * Read from the "isSingle" extra, defaulting to false, and handed to the adapter, so initViews
     * must run before initAdapter.
     */
    private boolean isSingle;
    /**
     * Index into R.array.converimg_arr used when request code 3 returns OK; it starts at 0, so the
     * first entry is returned unless it is changed.
     */
    private int selectedIndex = 0;
    private NoScrollGridView gridView;
    SelectImgAdapter adapter;
    /**
     * The same list instance is held by the adapter, so entries added to it show in the grid once
     * the adapter is notified.
     */
    ArrayList<SelectImgDataBean> imgList;

    private OSSService ossService;
    private OSSBucket ossBucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        initViews();
        initListeners();
        initAdapter();
        loadImages();
    }

    private void initViews() {
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        TextView title = (TextView) findViewById(R.id.title);
        gridView = (NoScrollGridView) findViewById(R.id.select_converimg_gv);

        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        // The service and bucket are fetched once here and reused by every later upload in
        // onPhotoReady.
        ossService = OSSServiceProvider.getService();
        ossBucket = ossService.getOssBucket("yunspeed");
    }

    private void initListeners() {
        gridView.setOnItemClickListener(new SelectImgClickListener(this));
    }

    private void initAdapter() {
        imgList = new ArrayList<>();
        adapter = new SelectImgAdapter(imgList, SelectImgActivity.this, isSingle);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 3 is handled; any other code or result leaves the
        // activity open.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 3:
                    Intent localIntent = new Intent();
                    localIntent.putExtra("img", getResources().getStringArray(R.array.converimg_arr)[this.selectedIndex]);
                    this.setResult(RESULT_OK, localIntent);
                    finish();
                    break;
            }
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_top_from_album_rel:
                selectPhoto();
                break;
            case R.id.select_top_from_camera_rel:
                capturePhoto();
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    /**
     * The loading dialog is shown and dismissed within the same call, since all the work here is
     * synchronous.
     */
    private void commit() {
        showLoading("");
        if (adapter != null) {
            ArrayList<Integer> positions = adapter.getSelectedPositions();
            // With no selection, no result is set and the screen just closes without an "imgs"
            // extra.
            if (positions != null && positions.size() > 0) {
                ArrayList<String> urls = new ArrayList<>();
                // Each position is an index into imgList; for example, positions [0, 2] yield the
                // URLs of the first and third entries, in the adapter's order.
                for (int i : positions) {
                    urls.add(imgList.get(i).getImageurl());
                }
                Intent data = new Intent();
                data.putExtra("imgs", urls);
                setResult(RESULT_OK, data);
            }
        }
        dismissLoading();
        finish();
    }

    @Override
    protected void onPhotoReady() {
        showLoading("提交中...");
        // The object key is the part of the path after the last '/', so "/sdcard/DCIM/a.jpg"
        // becomes "a.jpg"; a path with no '/' gives lastIndexOf -1 and keeps the whole path.
        OSSFile ossFile = ossService.getOssFile(ossBucket, photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length()));
        try {
            ossFile.setUploadFilePath(photoPath, "image/jpg");
            // The upload runs in the background, so this method returns at once and
            // ImageUploadTask2 receives the outcome.
            ossFile.ResumableUploadInBackground(new ImageUploadTask2(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void loadImages() {
        // Without a login nothing is requested, so the grid stays empty.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            return;
        }

        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/api")
                .append("/imagelibrary/list/1/999");
        HashMap<String, String> params = new HashMap<String, String>();
        String token = MyApplication.getInstance().getToken();
        params.put("token", token);
        // The "type" extra is forwarded as-is and is null if the caller did not supply it.
        params.put("type", getIntent().getStringExtra("type"));
        Call call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new SelectImgCallback(this));
    }


}
