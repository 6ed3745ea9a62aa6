/*
 * Shows a cook's profile screen: on creation it reads the cook id from the launching intent, binds
 * views, then requests the profile over HTTP with the user token. The response is parsed on the
 * OkHttp thread and handed to the UI thread, where showData fills the header, a tag row, a photo
 * grid capped at six images, a dinner list and a comment list. The field foodDinnerDetailDataBean
 * stays null until a successful load, and the save, share and dinner-list handlers read it
 * afterwards. The save button toggles a favourite through a second request and redraws its icon
 * from isFavorite.
 */
package com.alvorio.com.alvorio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailBean;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.ShareContentUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.Utils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;
import com.alvorio.com.alvorio.widget.YSJDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 隐食家详情页
 */
public class FoodDinnerDetailActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private NoScrollListView lv_dinner_list;
    private NoScrollListView lv_shopdetail_comment;
    private DisplayImageOptions mOptions;
    private TextView tv_shop_introduce;
    private TextView tv_shopname;
    private ImageView iv_usericon;
    private ImageView iv_cover_img;
    private TextView tv_shop_img_count;
    private TextView tv_shop_tag_count;
    private TextView tv_shop_detail_count;
    private TextView tv_shop_comment_count;
    private LinearLayout ll_tags;
    private NoScrollGridView gv_img;
    private ImageView share;
    private DisplayImageOptions mHeadOptions;
    /**
     * Loaded profile data, shared by the display, share, favourite and list-click code; it is set
     * only when a response has code 200, and is replaced on each such response.
     */
    private FoodDinnerDetailDataBean foodDinnerDetailDataBean;


    private ImageLoader imageLoader;
    private View loadingView;
    private ImageView shareBtn;
    private String shopName;
    private String cookId;
    private ImageView iv_save;
    /**
     * Favourite state captured when a favourite request starts; the response handler reads it to
     * choose whether isFavorite becomes 1 or -1, so it must not be reassigned while that request
     * is pending.
     */
    private boolean isSaved = true;
    /**
     * The pending profile request, kept so the loading dialog's cancel listener can cancel it. The
     * favourite request uses its own local Call and is never stored here.
     */
    private Call call;
     private RatingBar ratingBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // initView must run first because getFoodDinnerDetail reads cookId and the callbacks touch
        // the views bound there.
        initView();
        getFoodDinnerDetail();
    }


    private void initView() {
        shopName= getIntent().getStringExtra("shopName");
        // cookId is appended to both the profile URL and the favourite add/remove URLs.
        cookId= getIntent().getStringExtra("cookId");
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        tv_shop_introduce = (TextView) findViewById(R.id.tv_shop_introduce);
        // The shop name is shown in the view whose id is tv_dinner_time.
        tv_shopname = (TextView) findViewById(R.id.tv_dinner_time);
        iv_usericon = (ImageView) findViewById(R.id.iv_usericon);
        iv_cover_img = (ImageView) findViewById(R.id.iv_cover_img);
        tv_shop_img_count = (TextView) findViewById(R.id.tv_shop_img_count);
        tv_shop_tag_count = (TextView) findViewById(R.id.tv_shop_tag_count);
        tv_shop_detail_count = (TextView) findViewById(R.id.tv_shop_detail_count);
        tv_shop_comment_count = (TextView) findViewById(R.id.tv_shop_comment_count);
        ll_tags = (LinearLayout) findViewById(R.id.ll_tags);
        gv_img = (NoScrollGridView) findViewById(R.id.gv_img);
        lv_dinner_list = (NoScrollListView) findViewById(R.id.lv_dinner_list);
        lv_shopdetail_comment = (NoScrollListView) findViewById(R.id.lv_shopdetail_comment);
        share = (ImageView) findViewById(R.id.share);
        share.setVisibility(View.VISIBLE);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("隐食家详情");
        loadingView = findViewById(R.id.loading_lin);
        // shareBtn is bound to the same R.id.share view as share, so showDataOn and showDataFalse
        // toggle the share icon made visible above.
        shareBtn = (ImageView) findViewById(R.id.share);
        mHeadOptions = ImageLoderUtil.getImageOptions(R.mipmap.default_icon);
        imageLoader = MyApplication.getInstance().getImageLoader();
        findViewById(R.id.back).setOnClickListener(this);
    }

    protected void showData(){
        // Concatenating with "" turns a null introduce or name into the text "null" instead of
        // throwing.
        tv_shop_introduce.setText(foodDinnerDetailDataBean.introduce+"");
        tv_shopname.setText(foodDinnerDetailDataBean.name+"");
        imageLoader.displayImage(Utils.getSizeByScale(this,foodDinnerDetailDataBean.converurl,0.56f), iv_cover_img,mOptions);
        ((TextView)findViewById(R.id.title)).setText(foodDinnerDetailDataBean.title);
        imageLoader.displayImage(foodDinnerDetailDataBean.imageurl, iv_usericon,mHeadOptions);
        // Header counts use the full list sizes, so a shop with 10 photos shows (10) even though
        // the grid holds only six.
        tv_shop_img_count.setText("美食集锦（"+foodDinnerDetailDataBean.dinnerImage.size()+"）");
        tv_shop_tag_count.setText("主厨标签（"+foodDinnerDetailDataBean.tag.size()+"）");
        tv_shop_detail_count.setText("饭局列表（"+foodDinnerDetailDataBean.dinnerList.size()+")");
        tv_shop_comment_count.setText("食客点评（"+foodDinnerDetailDataBean.eatUserList.size()+"）");
        ll_tags = (LinearLayout) findViewById(R.id.ll_tags);

        initLinearLayouttags(foodDinnerDetailDataBean.tag);
        ArrayList<String> urlList = new ArrayList<>();
        int count;

        // The grid shows at most the first six images: with 9 images count is 6 and urlList gets
        // indexes 0 to 5; with 4 images all four are shown.
        if(foodDinnerDetailDataBean.dinnerImage.size()>6){
            count = 6;
        }else{
            count = foodDinnerDetailDataBean.dinnerImage.size();
        }

        for(int i = 0;i<count;i++){
            urlList.add(foodDinnerDetailDataBean.dinnerImage.get(i));
        }
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_shop_detail_img, urlList) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, String url) {
                ImageView imgview = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_dinner_icon);
                imageLoader.displayImage(Utils.getSizeByScale(FoodDinnerDetailActivity.this,url,0.8f), imgview,mOptions);
            }
        };

        gv_img.setAdapter(adapter);
        gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position is also the index into the full dinnerImage list,
                // because the grid shows a prefix of that list.
                touchGalleryClick(position);
            }
        });

        // The dinner adapter uses the bean's dinnerList directly, so onItemClick positions map
        // one-to-one onto that list.
        CommonAdapter<FoodDinnerDetailDataBean.DinnerData> dinnerAdapter = new CommonAdapter<FoodDinnerDetailDataBean.DinnerData>(this, R.layout.item_shop_detail_dinner, foodDinnerDetailDataBean.dinnerList) {


            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, FoodDinnerDetailDataBean.DinnerData item) {
                ImageView imgview = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_dinner_icon);
                imageLoader.displayImage(Utils.getSizeByScale(FoodDinnerDetailActivity.this,item.imageurl,0.8f), imgview,mOptions);
                viewHolder.setTextForTextView(R.id.tv_dinner_name,item.title);
                // A null or empty datetime shows the sold-out text in place of a time.
                viewHolder.setTextForTextView(R.id.tv_dinner_time,(item.datetime!=null&&!"".equals(item.datetime))?""+item.datetime:"饭局已售罄");
                viewHolder.setTextForTextView(R.id.tv_dinner_price,item.price);
            }
        };
        lv_dinner_list.setAdapter(dinnerAdapter);


        CommonAdapter<CommentData> commentAdapter = new CommonAdapter<CommentData>(this, R.layout.item_shop_detail_comment, foodDinnerDetailDataBean.eatUserList) {


            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, CommentData item) {
                ImageView imgview = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                RatingBar ratingBar = (RatingBar) viewHolder.getContentView().findViewById(R.id.iv_score);
                // A missing rank shows zero stars; otherwise the rank's float value sets the
                // rating.
                if(item.rank == null || "".equals(item.rank)){
                    ratingBar.setRating(0);
                }else{
                    ratingBar.setRating(item.rank.floatValue());
                }
                viewHolder.setTextForTextView(R.id.tv_time,item.createtime);
                imageLoader.displayImage(item.imageurl, imgview,mOptions);
                viewHolder.setTextForTextView(R.id.tv_comment_username,item.name);
                viewHolder.setTextForTextView(R.id.tv_comment_ctx,item.content);

            }
        };
        lv_shopdetail_comment.setAdapter(commentAdapter);
        // Dinner rows route their clicks to this activity's onItemClick, which opens the dinner
        // detail.
        lv_dinner_list.setOnItemClickListener(this);
    }


    /**
     * Appends one TextView per tag to ll_tags in list order, each with a 20px right margin and
     * 12sp text; existing children are not removed first.
     */
    private void initLinearLayouttags(List<String> tags) {
        for(String tag:tags){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 20, 0);
            TextView tv_tag = new TextView(this);
            tv_tag.setPadding(10, 5, 10, 5);
            tv_tag.setTextColor(getResources().getColor(R.color.grey));
            tv_tag.setBackgroundColor(getResources().getColor(R.color.tab_bg));
            tv_tag.setText(""+tag);
            tv_tag.setTextSize(12);
            tv_tag.setLayoutParams(lp);
            ll_tags.addView(tv_tag);
        }
    }

    public void touchGalleryClick(int position){
        // With a null or empty image list the tap does nothing; otherwise the full list, not the
        // six-item grid list, goes to the gallery with the tapped position.
        if (foodDinnerDetailDataBean.dinnerImage != null && foodDinnerDetailDataBean.dinnerImage.size() > 0) {
            Intent intent = new Intent(getBaseContext(), TouchGalleryActivity.class);
            intent.putExtra("position", position);
            ArrayList<String> urlList = new ArrayList<>();
            // The cast requires dinnerImage to be an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            urlList = (ArrayList) foodDinnerDetailDataBean.dinnerImage;
            intent.putExtra("list", urlList);
            startActivity(intent);

        }
    }

    /**
     * A new dialog is built only when mDialog is absent or hidden, so calls made while one is
     * showing reuse the visible dialog.
     */
    protected void showDialog(String title,boolean isCancel) {
        if(mDialog == null ||!mDialog.isShowing()){
            mDialog = new YSJDialog(this, R.style.pop_dialog, title,isCancel,false);
            // Only cancellable dialogs get a cancel listener; cancelling stops the stored profile
            // call and switches the screen to the loading view with the share icon hidden.
            if(isCancel){
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if(call!=null){
                            call.cancel();
                        }
                        showDataFalse();
                    }
                });

            }
            mDialog.show();
        }

    }

    /**
     * Called after a successful load: hides the loading view and reveals the share icon.
     */
    private void showDataOn(){
        loadingView.setVisibility(View.GONE);
        shareBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Called on failure or cancel: shows the loading view, whose loading_tv id triggers a reload
     * in onClick.
     */
    private void showDataFalse(){
        loadingView.setVisibility(View.VISIBLE);
        shareBtn.setVisibility(View.GONE);
    }


    public void getFoodDinnerDetail() {
        showDialog("加载中...",true);
        // For a cookId of 42 the request URL ends in /user/profile/42; the token travels in the
        // parameter map.
        StringBuffer strBuffer = new StringBuffer("http://api.dinner-service.example/mobile/api").append("/user/profile/").append(cookId);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        // OkHttp calls back on a background thread, so every view update below is posted with
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure whose message is "Canceled" comes from call.cancel() in the
                        // dialog's cancel listener; the dialog is already gone then, so dismiss
                        // and the network toast are skipped.
                        if(!"Canceled".equals(e.getMessage())){
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                        showDataFalse();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed on the network thread before posting, and the final local
                // lets the UI runnable read the result.
                final FoodDinnerDetailBean dinnerDetailBean = HttpUtils.getHttpResult(response,FoodDinnerDetailBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();

                        // A null parse result only dismisses the dialog; no toast is shown and the
                        // loading view is left unchanged.
                        if (dinnerDetailBean != null) {
                            int code = dinnerDetailBean.getCode();
                            if (200 == code) {
                                foodDinnerDetailDataBean = dinnerDetailBean.getData();
                                if (foodDinnerDetailDataBean != null) {
                                    // showDataOn, showData and isSaved run only with non-null
                                    // data, since showData and isSaved dereference the bean
                                    // without checks.
                                    showDataOn();
                                    showData();
                                    isSaved();
                                }
                            } else {
                                UIUtils.showToast(getBaseContext(), dinnerDetailBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 收藏或取消收藏主厨
     */
    private void collection() {
        // Without a token the user is asked to log in and no request is sent.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            UIUtils.showToast(getBaseContext(), "请先登录", Toast.LENGTH_SHORT);
        } else if (foodDinnerDetailDataBean != null) {
            // The dialog here is not cancellable, so this request cannot be stopped through it.
            showDialog("加载中...",false);
            isSaved = foodDinnerDetailDataBean.isFavorite > 0 ? true : false;
            // With isFavorite 1 the URL ends in remove/42 and success sets isFavorite to -1; with
            // 0 or -1 it ends in add/42 and success sets 1.
            StringBuffer strBuffer = new StringBuffer("http://api.dinner-service.example/mobile/api").append("/favorites/cook/").append(foodDinnerDetailDataBean.isFavorite > 0 ? "remove/" : "add/").append(cookId);
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("token", MyApplication.getInstance().getToken());
            Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Request request, final IOException e) {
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
                            if (baseBean != null) {
                                if (baseBean.getCode() == 200) {
                                    if (isSaved == false) {
                                        foodDinnerDetailDataBean.isFavorite = 1;
                                        isSaved();
                                    } else {
                                        foodDinnerDetailDataBean.isFavorite = -1;
                                        isSaved();
                                    }
                                }
                                // The server message is toasted for any parsed response, while the
                                // icon changes only on code 200.
                                UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 按收藏状态显示收藏图标
     */
    public void isSaved() {
        // Any positive isFavorite counts as saved; zero and negative values show the unsaved icon.
        if (foodDinnerDetailDataBean.isFavorite > 0) {
            iv_save.setBackgroundResource(R.drawable.saved);
        } else {
            iv_save.setBackgroundResource(R.drawable.save);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.loading_tv:
                // Tapping the loading text retries the profile request.
                getFoodDinnerDetail();
                break;
            case R.id.share:
                // Shares the bean's shareContent under its title through ShareContentUtils.
                ShareContentUtils.shareContent(foodDinnerDetailDataBean.shareContent, this, foodDinnerDetailDataBean.title);
                break;
            case R.id.iv_save:
                collection();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the Umeng SSO handler registered for this request code so share
        // logins started here can finish; when no handler is returned nothing more happens.
        UMSsoHandler uMSsoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(
                requestCode);
        if (uMSsoHandler != null) {
            uMSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's id opens DinnerDetailActivity with request code 0.
        FoodDinnerDetailDataBean.DinnerData indexHotDinnerData = foodDinnerDetailDataBean.dinnerList.get(position);
        startActivityForResult(new Intent(this, DinnerDetailActivity.class).putExtra("dinnerId", indexHotDinnerData.id), 0);
    }
}
