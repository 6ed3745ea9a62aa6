/*
 * Lets the user pick a cover image, either one of ten built-in images shown in a grid or a photo
 * from the album or camera handled by the base class. Tapping a tile opens SelectCoverImgActivity
 * to preview it, and a confirmed preview makes this screen return the matching entry of
 * converimg_arr. A picked photo is uploaded to an OSS bucket, and the URL built from its object
 * key is returned instead. Both paths return the value under the "img" extra with RESULT_OK and
 * then finish.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateChelfCoverImgAdapter;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建厨师--选择封面图片的页面
 */
public class CreateChelfSelectCoverImgActivity extends PhotoBaseActivity {


    private NoScrollGridView mGridView;



    private List<String> coverImgs;
    /**
     * Index of the last tapped tile, read in onActivityResult. converimg_arr must list the covers
     * in the same order as coverImgs.
     */
    private int selectIndex = 0;

    //阿里云 oss
    private OSSService ossService;
    private OSSBucket bucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_select_coverimg);
        initView();
        initCoverImgs();
        initListener();
        initData();
    }

    private void initView() {
        ((TextView)findViewById(R.id.title)).setText("封面图片");

        TextView titleTxt = (TextView) findViewById(R.id.title);
        mGridView = (NoScrollGridView) findViewById(R.id.select_converimg_gv);

        titleTxt.setFocusable(true);
        titleTxt.setFocusableInTouchMode(true);
        titleTxt.requestFocus();


        // Kept for excutePhotoUpload, which needs both the service and the bucket.
        ossService = OSSServiceProvider.getService();
        bucket = ossService.getOssBucket("yunspeed");
    }


    private void initCoverImgs() {
        coverImgs = new ArrayList<String>();
        coverImgs.add("drawable://" + R.drawable.cover1);
        coverImgs.add("drawable://" + R.drawable.cover2);
        coverImgs.add("drawable://" + R.drawable.cover3);
        coverImgs.add("drawable://" + R.drawable.cover4);
        coverImgs.add("drawable://" + R.drawable.cover5);
        coverImgs.add("drawable://" + R.drawable.cover6);
        coverImgs.add("drawable://" + R.drawable.cover7);
        coverImgs.add("drawable://" + R.drawable.cover8);
        coverImgs.add("drawable://" + R.drawable.cover9);
        coverImgs.add("drawable://" + R.drawable.cover10);
    }

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectIndex = position;
                // Request code 3 is the only code onActivityResult acts on.
                startActivityForResult(new Intent(getBaseContext(), SelectCoverImgActivity.class).
                        putExtra("img", coverImgs.get(position)), 3);
            }

        });
    }

    private void initData() {
        CreateChelfCoverImgAdapter madapter = new CreateChelfCoverImgAdapter(coverImgs, getBaseContext());
        mGridView.setAdapter(madapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview or another request code leaves this screen open for another choice.
        if (RESULT_OK == resultCode && 3 == requestCode) {
            Intent intent = new Intent();
            // Example: tapping the fourth tile sets selectIndex to 3, so converimg_arr[3] is
            // returned rather than the local drawable URI.
            intent.putExtra("img", getResources().getStringArray(R.array.converimg_arr)[selectIndex]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onClick(View view){
        switch (view.getId()) {
            case R.id.select_top_from_album_rel:
                startAlbum();
                break;
            case R.id.select_top_from_camera_rel:
                startCamera();
                break;
            default:
                break;

        }
    }



    @Override
    protected void excutePhotoUpload() {
        //上传图片到阿里云
        showDialog("提交中...");
        // The object key is the photo's file name, the text after the last '/' in
        // currentPhotoPath.
        OSSFile bigfFile = ossService.getOssFile(bucket, currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/")+1));
        try {
            bigfFile.setUploadFilePath(currentPhotoPath,"image/jpg");
            bigfFile.ResumableUploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    final String imgUrl = objectKey;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            Intent intent = new Intent();
                            // The caller receives the image host prefix joined with the uploaded
                            // object key.
                            intent.putExtra("img", "http://img.dinner-host.example/" + imgUrl);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {

                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file closes the progress dialog and shows a read-failure toast instead of
            // uploading.
            e.printStackTrace();
            dismissDialog();
            UIUtils.showToast(getBaseContext(), "图片读取失败", Toast.LENGTH_SHORT);
        }
    }
}
