/*
 * Lets the user pick images and returns them to the caller as an "imgs" string list in the result
 * intent. On start it fetches a library of image URLs for the caller's "type" extra and shows them
 * in a grid. Tapping a cell opens a full-screen gallery, and commit returns whichever images the
 * adapter reports as added. The album and camera buttons defer to PhotoBaseActivity helpers, and
 * excutePhotoUpload sends currentPhotoPath to an OSS bucket and returns the single uploaded URL. A
 * request-code-3 result instead returns one entry of the cover resource array under "img".
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.SelectImgAdapter;
import com.alvorio.com.alvorio.bean.SelectImgBean;
import com.alvorio.com.alvorio.bean.SelectImgDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectImgActivity extends PhotoBaseActivity {
    private NoScrollGridView mGridView;
    private SelectImgAdapter madapter;
    /**
     * Backing list for the grid adapter. Only the library request fills it, and it is read by
     * index when committing and when opening the gallery.
     */
    private ArrayList<SelectImgDataBean> selectImgDataBeans;

    //oss
    private OSSService ossService;
    /**
     * Set in initView and used by every upload to build its target file.
     */
    private OSSBucket bucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        initView();
        initListener();
        // initData must run before getDefaultImgs so the response has a list and an adapter to
        // fill.
        initData();
        getDefaultImgs();
    }

    private void initView() {
        TextView text = (TextView) findViewById(R.id.title);
        mGridView = (NoScrollGridView) findViewById(R.id.select_converimg_gv);
        //去掉焦点
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();

        //oss
        ossService = OSSServiceProvider.getService();
        bucket = ossService.getOssBucket("yunspeed");

    }

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(), TouchGalleryActivity.class);
                // The gallery gets the tapped position plus every URL in grid order, so tapping
                // the third cell opens at index 2 of the full list.
                intent.putExtra("position", position);

                ArrayList<String> urlList = new ArrayList<>();
                for (SelectImgDataBean imageBean : selectImgDataBeans) {
                    urlList.add(imageBean.getImageurl());
                }

                intent.putExtra("list", urlList);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        selectImgDataBeans = new ArrayList<>();
        madapter = new SelectImgAdapter(selectImgDataBeans, this);
        mGridView.setAdapter(madapter);
    }

    /**
     * Nothing in this class changes this from 0, so request code 3 returns the first array entry.
     */
    private int selectIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK is handled here. Every result also reaches the
        // superclass call above.
        if (RESULT_OK == resultCode && 3 == requestCode) {
            Intent intent = new Intent();
            intent.putExtra("img", getResources().getStringArray(R.array.converimg_arr)[selectIndex]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_top_from_album_rel:
                startAlbum();//启动系统相册
                break;
            case R.id.select_top_from_camera_rel:
                startCamera();//启动拍摄
                break;
            case R.id.commit_btn:
                addImgs();
                break;
            default:
                break;
        }
    }

    //获取选取图片
    private void addImgs() {
        showDialog("");
        if (madapter != null) {
            // getAddImgs gives positions in selectImgDataBeans; each position becomes its image
            // URL, kept in the same order.
            ArrayList<Integer> indexs = madapter.getAddImgs();
            if (indexs != null && indexs.size() > 0) {
                ArrayList<String> tempImgs = new ArrayList<>();
                for (Integer index : indexs) {
                    tempImgs.add(selectImgDataBeans.get(index).getImageurl());
                }

                Intent intent = new Intent();
                intent.putExtra("imgs", tempImgs);
                setResult(RESULT_OK, intent);

            }
        }
        dismissDialog();
        // With nothing selected the activity finishes without calling setResult, so the caller
        // receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void excutePhotoUpload() {
        showDialog("提交中...");
        // The object key is the file name after the last slash, so a path ending in /DCIM/a.jpg
        // uploads as a.jpg.
        final OSSFile bigfFile = ossService.getOssFile(bucket, currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/") + 1));
        try {
            bigfFile.setUploadFilePath(currentPhotoPath, "image/jpg");
            // Both callbacks post to the UI thread with runOnUiThread before touching the dialog
            // or finishing.
            bigfFile.ResumableUploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(final String objectKey) {
                    SelectImgActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            Intent intent = new Intent();
                            ArrayList<String> imgs = new ArrayList<String>();
                            // The returned list holds only the uploaded photo's URL, built from
                            // its object key.
                            imgs.add("http://imgcl.dinnerhost.example/" + objectKey);
                            intent.putExtra("imgs", imgs);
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
                    SelectImgActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", 0);
                        }
                    });
                }
            });
        } catch (FileNotFoundException e) {
            // setUploadFilePath throws when the photo file cannot be found. No callback follows in
            // that case, so the dialog is closed here.
            e.printStackTrace();
            dismissDialog();
            UIUtils.showToast(getBaseContext(), "图片读取失败", 0);
        }
    }

    /**
     * 获取默认的数据图片
     */
    private void getDefaultImgs() {
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerhost.example/mobile/api").append("/imagelibrary/list/1/999");
        HashMap<String, String> dataMap = new HashMap<>();
        // The application's token and the caller's type extra are sent as request parameters.
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("type", getIntent().getStringExtra("type"));


        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);

        // OkHttp runs these callbacks off the main thread, so all UI work is posted back to it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                SelectImgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToast(SelectImgActivity.this, "网络连接失败", 0);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsing happens on the network thread; only the parsed result is handed to the
                // UI runnable.
                final SelectImgBean selectImgBean = HttpUtils.getHttpResult(response, SelectImgBean.class);
                SelectImgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result changes nothing on screen. A non-200 code shows the
                        // server message, and the grid is refreshed in both cases.
                        if (selectImgBean != null) {
                            if (200 == selectImgBean.getCode()) {
                                if (selectImgBean.getData() != null) {
                                    // Appends, so the grid keeps any entries it already has.
                                    selectImgDataBeans.addAll(selectImgBean.getData());
                                }
                            } else {
                                UIUtils.showToast(getBaseContext(), selectImgBean.getMsg(), 0);
                            }
                            madapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        });
    }
}
