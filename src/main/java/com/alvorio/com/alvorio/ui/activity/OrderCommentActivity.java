/*
 * Lets the user rate an order on three bars, write 10 to 200 characters and attach up to three
 * pictures, then posts the comment. imagePaths keeps an empty string at index 0 for the
 * add-picture tile, with chosen file paths after it; the grid click handler and onActivityResult
 * both keep that layout. On send, images go to an OSS bucket one at a time, each success storing a
 * URL and starting the next upload. Only after the last one does submitComment post the ratings,
 * text and comma-joined URLs; an upload failure ends the chain and leaves the screen ready to send
 * again.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;
import com.alvorio.com.alvorio.widget.chooseimage.ImageSelectMainActivity;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderCommentActivity extends BaseSwipeBackActivity {

    private String orderId;

    private EditText commentEdit;
    private RatingBar foodRatingBar, serverRatingBar, envRatingBar;
    private NoScrollGridView imageGrid;

    TextView commentNumText;

    private CommonAdapter<String> imageAdapter;
    ArrayList<String> imagePaths;

    private OSSService ossService;
    private OSSBucket ossBucket;
    /**
     * Index into imagePaths of the next file to upload; it starts at 1 to skip the placeholder at
     * index 0.
     */
    int uploadIndex = 1;

    /**
     * URLs of the images uploaded during the current send, in upload order.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);

        ((TextView) findViewById(R.id.title)).setText("评价");

        orderId = (String) getIntent().getExtras().get("orderId");

        initView();
        initListeners();
        initImageGrid();
    }

    private void initView() {

           /* 评分 */
        envRatingBar = (RatingBar) findViewById(R.id.env_ratingBar);
        serverRatingBar = (RatingBar) findViewById(R.id.serverRatingBar);
        foodRatingBar = (RatingBar) findViewById(R.id.food_ratingBar);
        imageGrid = (NoScrollGridView) findViewById(R.id.comment_img_gv);

        commentEdit = (EditText) findViewById(R.id.editText);
        commentNumText = (TextView) findViewById(R.id.comment_num_tv);

    }

    private void initListeners() {

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Below 200 the counter is grey and at exactly 200 it turns red; longer text
                // matches neither branch and keeps the previous colour.
                if (length < 200) {
                    commentNumText.setTextColor(Color.GRAY);
                } else if (length == 200) {
                    commentNumText.setTextColor(getResources().getColor(R.color.red));
                }
            }
        });

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tile 0 opens the picker, limited to 3 images in all.
                // Its result (request 0) is appended.
                if (position == 0) {
                    Intent intent = new Intent(OrderCommentActivity.this, ImageSelectMainActivity.class);
                    // The placeholder is not counted: with one picture chosen the size is 2, so 3
                    // - 1 = 2 more may be picked.
                    intent.putExtra("currentSize", 3 - (imagePaths.size() - 1));
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(OrderCommentActivity.this, ImageBrowseActivity.class);
                    ArrayList<String> ims = new ArrayList<>();
                    ims.addAll(imagePaths);
                    // Dropping the placeholder shifts every real path down one index, so the
                    // browser's start index is looked up by value rather than reusing position.
                    ims.remove("");
                    intent.putExtra(ImageBrowseActivity.EXTRA_IMAGES, ims);
                    intent.putExtra(ImageBrowseActivity.IS_SELECT, false);
                    intent.putExtra(ImageBrowseActivity.EXTRA_INDEX, ims.indexOf(imagePaths.get(position)));
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    private void initImageGrid(){
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        // Each tile is a quarter of the screen width after 80dp is removed: a 1080 px screen where
        // 80dp is 240 px gives (1080 - 240) / 4 = 210 px square tiles.
        int value = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(80.0F)) / 4.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(value, value);
        imageAdapter = new CommentImageAdapter(this, this, R.layout.item_create_chelf_converimg, imagePaths, lp);
        imageGrid.setAdapter(imageAdapter);

        ossService = OSSServiceProvider.getService();
        ossBucket = ossService.getOssBucket("yunspeed");
    }

    public void sendComment(View view) {
        // Both tests measure the same text: 9 characters and 201 characters are both rejected,
        // while 10 through 200 pass.
        if (commentEdit.getText().length() < 10 || commentEdit.getText().toString().length() > 200) {
            ToastUtils.showToast(MyApplication.getInstance(), "长度在10-200个字之间~", Toast.LENGTH_SHORT);
        } else {
            showLoading("提交中...");

            // Resetting here makes a new send start from the first image and drops URLs left by an
            // earlier failed attempt, so none are sent twice.
            uploadedUrls.clear();
            uploadIndex = 1;
            // A size above 1 means at least one real picture follows the placeholder; otherwise
            // the comment is posted with no image field.
            if (imagePaths.size()>1) {
                uploadNextImage();
            }else{
                submitComment();
            }
        }
    }

    public void submitComment() {
        StringBuffer urlPrefix = new StringBuffer("https://api.diner.example/mobile/api").append("/comment/post");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserPrefs.getInstance(getApplicationContext()).getToken());
        params.put("orderId", orderId);
        // Ratings are cast to int, which truncates half stars: 3.5 is sent as "3". The service
        // bar's value goes out as generalRank.
        params.put("generalRank", (int) serverRatingBar.getRating() + "");
        params.put("foodRank", (int) foodRatingBar.getRating() + "");
        params.put("enviromentRank", (int) envRatingBar.getRating() + "");
        params.put("content", commentEdit.getText().toString() + "");
        // The image field is sent only when at least one upload succeeded, which also meets
        // joinImageUrls' need for a non-empty list.
        if (null != uploadedUrls && uploadedUrls.size()>0) {
            params.put("imageurl", joinImageUrls());
        }
        Call call = HttpUtils.postEncodedMap(urlPrefix.toString(), params);
        call.enqueue(new CommentCallback(this));
    }

    private String joinImageUrls(){
        StringBuilder imageUrls = new StringBuilder();
        for(String item : uploadedUrls){
            imageUrls.append(item+",");
        }
        // Each URL is followed by a comma and the last comma is cut off: ["a", "b"] builds "a,b,"
        // and returns "a,b". With no URLs, lastIndexOf gives -1 and substring throws.
        return imageUrls.toString().substring(0,imageUrls.lastIndexOf(","));
    }

    protected void uploadNextImage() {
        if (uploadIndex < imagePaths.size()) {
            String imagePath = imagePaths.get(uploadIndex);
            // The object key is the file name after the last slash: "/sdcard/DCIM/a.jpg" becomes
            // "a.jpg".
            String objectKey = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            OSSFile ossFile = ossService.getOssFile(ossBucket, objectKey);
            try {
                ossFile.setUploadFilePath(imagePath, "image/jpg");
                // The chain recurses through this callback: each success adds a URL, moves
                // uploadIndex on and calls this method again until the index passes the last path.
                ossFile.ResumableUploadInBackground(new SaveCallback() {
                    @Override
                    public void onSuccess(String s) {
                        uploadedUrls.add("http://yunspeed.oss-internal.aliyuncs.com/" + s);
                        uploadIndex++;
                        uploadNextImage();
                    }

                    @Override
                    public void onFailure(String s, OSSException e) {
                       // A failure ends the chain here, without posting; uploadedUrls keeps what
                       // it has until the next send clears it.
                       dismissLoading();
                        ToastUtils.showToast(getApplicationContext(),"提交失败，请重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onProgress(String s, int i, int i1) {

                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(),"提交失败，请重试", Toast.LENGTH_SHORT);
            }
        }else{
            // Reached once every picture is uploaded, or straight away if uploadIndex already
            // points past the list.
            submitComment();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled pickers and browsers change nothing.
        if (-1 == resultCode) {
            if(requestCode==0) { //添加图片
                imagePaths.addAll(data.getStringArrayListExtra("selectImgs"));
                imageAdapter.notifyDataSetChanged();
            }else{
                // Any other request (1, the browser) returns the full remaining selection, so the
                // list is rebuilt as the placeholder followed by those paths instead of appending
                // to them.
                imagePaths.clear();
                imagePaths.add("");
                imagePaths.addAll(data.getStringArrayListExtra("selectImgs"));
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
