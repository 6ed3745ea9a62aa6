/*
 * Shows the detail screen for one theme chef, loaded from the server by cookId. onCreate binds the
 * views, resolves cookId, sets the retry listener and starts the request. AlvorioDetailCallback is
 * built with this activity and handles the response. showDetail reads the detailData field and
 * fills in each section, hiding any section whose data is empty. Clicks on the favorite, share,
 * comment and booking views, and on the buttons of the bottom share dialog, all go through the one
 * onClick switch. That switch reads detailData, and the loading dialog is shared by the initial
 * load and the favorite toggle.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter2;
import com.alvorio.com.alvorio.ui.adapter.DinnerHistoryAdapter;
import com.alvorio.com.alvorio.ui.adapter.DinnerPhotoAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.FlowLayout;
import com.alvorio.com.alvorio.widget.LoadingDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollListView;
import com.alvorio.com.alvorio.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主题详情
 */
public class ThemeAlvorioDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    /**
     * Set first from the "cookId" extra, then replaced by the last path segment when the screen is
     * opened by an ACTION_VIEW link; loadDetail and toggleFavorite append it to their request
     * paths.
     */
    private String cookId;
    private TextView timeText;
    private TextView introText;
    private ImageView avatarImage;
    private ImageView coverImage;
    private ImageView shareImage;
    private TextView priceText;
    private TextView countText;
    private ImageView shareButton;
    /**
     * Parsed server response that showDetail, toggleFavorite, updateFavoriteIcon and onClick read;
     * it stays null until a response is stored.
     */
    FoodDinnerDetailDataBean detailData;
    private NoScrollListView featureList;
    private NoScrollListView commentList;
    private ViewPager environmentPager;
    private ImageView saveButton;
    private FlowLayout tagsLayout;
    private RecyclerView historyRecycler;
    private Dialog shareDialog;

    /**
     * Overwritten from detailData.isFavorite each time toggleFavorite runs, so it holds the state
     * before the latest toggle request.
     */
    boolean isFavorite = true;

    /**
     * Holds the most recent detail request; each loadDetail replaces it.
     */
    Call detailCall;
    LoadingLayout loadingLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_alvorio_detail);

        // The order matters: initViews reads the extra into cookId and finds loadingLayout,
        // readIntentData may then replace cookId, initListeners needs loadingLayout, and
        // loadDetail needs the final cookId.
        initViews();
        readIntentData();
        initListeners();
        loadDetail();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // Only a link launch with non-null data overrides cookId; for example, data ending in
        // "/42" sets cookId to "42". Any other launch keeps the extra value, which may be null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getLastPathSegment();
                cookId = id;
            }
        }
    }

    private void initViews() {
        cookId = getIntent().getStringExtra("cookId");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        avatarImage = (ImageView) findViewById(R.id.iv_usericon);
        introText = (TextView) findViewById(R.id.tv_shop_introduce);
        timeText = (TextView) findViewById(R.id.tv_dinner_time);
        coverImage = (ImageView) findViewById(R.id.iv_cover_img);
        tagsLayout = (FlowLayout) findViewById(R.id.ll_tags);
        featureList = (NoScrollListView) findViewById(R.id.lv_feature_list);
        commentList = (NoScrollListView) findViewById(R.id.lv_dinner_comment_list);
        environmentPager = (ViewPager) findViewById(R.id.environment_vp);
        priceText = (TextView) findViewById(R.id.theme_price);
        countText = (TextView) findViewById(R.id.theme_count);
        historyRecycler = (RecyclerView) findViewById(R.id.dinner_history_rv);
        // Horizontal list for the history dinners that showDetail fills in.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyRecycler.setLayoutManager(linearLayoutManager);
        // 设置item个数不变，优化性能
        historyRecycler.setHasFixedSize(true);

        // shareImage and shareButton are both found by R.id.share, so they refer to the same view;
        // showShareButton and hideShareButton change its visibility.
        shareImage = (ImageView) findViewById(R.id.share);
        shareImage.setVisibility(View.VISIBLE);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("悦餐坊详情");
        // 设置view获取焦点
        shareImage.setFocusableInTouchMode(true);
        shareImage.requestFocus();

        shareButton = (ImageView) findViewById(R.id.share);
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initListeners() {
        // Retrying from the loading layout goes through AlvorioDetailRetryListener, which is built
        // with this activity.
        loadingLayout.setRetryListener(new AlvorioDetailRetryListener(this));
    }

    /**
     * Requires detailData to be non-null, since it is read without a check. A missing baseInfo
     * skips the header, tags and title, and it also hides the history and comment sections.
     */
    protected void showDetail() {
        loadingLayout.setLoading(false);
        if (detailData.baseInfo != null) {
            // Price gets the yuan suffix, and the count line reads as a minimum number of diners,
            // for example 4 becomes "（人数4位起）".
            priceText.setText(detailData.baseInfo.price+"元");
            countText.setText("（人数"+detailData.baseInfo.people_count+"位起）");
            timeText.setText(""+detailData.baseInfo.name);
            introText.setText(""+detailData.baseInfo.description);
            // The avatar URL is built at the size of the default_gap60 dimension in both width and
            // height; the cover URL uses a 0.56 ratio; each falls back to a placeholder image.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(
                    detailData.baseInfo.imageurl,getResources().getDimensionPixelSize(R.dimen.default_gap60),getResources().getDimensionPixelSize(R.dimen.default_gap60)), avatarImage,R.mipmap.default_icon);
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(
                    detailData.baseInfo.theme_image, 0.56f), coverImage,R.mipmap.homeat_default);
            ((TextView)findViewById(R.id.title)).setText(detailData.baseInfo.title);
            ((TextView)findViewById(R.id.evaluation_txt)).setText(detailData.baseInfo.environmentText);

            addTags(detailData.baseInfo.tag);
        }

        // The "more" button appears only when the server reports more than three comments,
        // matching the at most three shown below; for example, a commentNum of 5 shows it and 3
        // does not.
        if (detailData.commentNum > 3) {
            findViewById(R.id.more_comment_btn).setVisibility(View.VISIBLE);
        }

        // With no kitchen images, the pager, its caption text and its divider are all hidden.
        if (detailData.kitchenImage != null && detailData.kitchenImage.size() > 0) {
            DinnerPhotoAdapter dinnerPhotoAdapter = new DinnerPhotoAdapter(ThemeAlvorioDetailActivity.this,detailData.kitchenImage,true);
            environmentPager.setAdapter(dinnerPhotoAdapter);
        } else {
            environmentPager.setVisibility(View.GONE);
            findViewById(R.id.evaluation_txt).setVisibility(View.GONE);
            findViewById(R.id.environment_line).setVisibility(View.GONE);
        }

        if (detailData.menu != null && detailData.menu.size() > 0) {
            DinnerFeatureAdapter4 featureAdapter = new DinnerFeatureAdapter4(ThemeAlvorioDetailActivity.this,this,R.layout.item_alvorio_detail_feature,detailData.menu);
            featureList.setAdapter(featureAdapter);
        } else {
            featureList.setVisibility(View.GONE);
            findViewById(R.id.feature_dishs_txt).setVisibility(View.GONE);
            findViewById(R.id.dinner_history_line).setVisibility(View.GONE);
        }

        // History is shown when baseInfo has a positive history_dinner_flag. Past dinners come
        // first, followed by custom-made ones. If both lists are empty, no adapter is set, but the
        // list stays visible.
        if (detailData.baseInfo != null && detailData.baseInfo.history_dinner_flag > 0) {
            ArrayList<FoodDinnerDetailDataBean.DinnerData> history = new ArrayList<FoodDinnerDetailDataBean.DinnerData>();
            if (detailData.historyDinner != null && detailData.historyDinner.size() > 0) {
                history.addAll(detailData.historyDinner);
            }
            if (detailData.historyCustomMadeDinner != null && detailData.historyCustomMadeDinner.size() > 0) {
                history.addAll(detailData.historyCustomMadeDinner);
            }
            if (history.size() > 0) {
                DinnerHistoryAdapter adapter = new DinnerHistoryAdapter(this, history);
                historyRecycler.setAdapter(adapter);
            }
        } else {
            historyRecycler.setVisibility(View.GONE);
            findViewById(R.id.dinner_history_txt).setVisibility(View.GONE);
            findViewById(R.id.dinner_comment_line).setVisibility(View.GONE);
        }

        // Shows at most the first three comments; for example, 2 comments are shown as they are,
        // and 5 are cut to a subList of indexes 0 to 2. The section is hidden when the flag is not
        // positive or there are no comments.
        if (detailData.baseInfo != null && detailData.baseInfo.comment_flag > 0 && detailData.comment != null && detailData.comment.size() > 0) {
            CommentAdapter2 commentAdapter = new CommentAdapter2(this,detailData.comment.size() < 3 ? detailData.comment : detailData.comment.subList(0, 3));
            commentList.setAdapter(commentAdapter);
        } else {
            findViewById(R.id.dinner_commnet_txt).setVisibility(View.GONE);
            commentList.setVisibility(View.GONE);
            findViewById(R.id.search_comment_line).setVisibility(View.GONE);
        }
    }

    /**
     * Adds one white, centred label per comma-separated tag. For example, "spicy,home" gives two
     * labels, and an empty or null tag adds none.
     */
    private void addTags(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            String[] tags = tag.split(",");
            // A single LayoutParams with 10/5 pixel margins is shared by every label that is
            // created.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);
            for (int i=0;i<tags.length;i++) {
                TextView tv = new TextView(this);
                tv.setText(tags[i]);
                tv.setBackgroundResource(R.drawable.food_detail_label_bg);
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(params);
                // The text size comes from the default_dimen_txt13 pixel dimension, converted
                // through DisplayUtil.pxToDpValue and then applied as an SP value.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt13)));
                tv.setGravity(Gravity.CENTER);
                tagsLayout.addView(tv);
            }
        }
    }

    /**
     * A new dialog is created only when none exists or the current one is hidden; while one is
     * showing, further calls do nothing and keep the first message. Only a cancelable dialog gets
     * AlvorioDetailCancelListener.
     */
    protected void showLoading(String msg,boolean cancelable) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this,R.style.pop_dialog,msg,cancelable,false);
            if (cancelable) {
                loadingDialog.setOnCancelListener(new AlvorioDetailCancelListener(this));
            }
            loadingDialog.show();
        }
    }

    final void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }
    final void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    /**
     * Shows a cancelable loading dialog, then posts the token to the theme chef path ending in
     * cookId. The call is kept in detailCall and its result goes to AlvorioDetailCallback.
     */
    public void loadDetail() {
        showLoading("加载中...",true);
        StringBuffer url = new StringBuffer("http://api.shop.example/mobile/apiv2").append("/user/themeChef/")
                .append(cookId);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("token", MyApplication.getInstance().getToken());

        detailCall = HttpUtils.postEncodedMap(url.toString(),params);
        detailCall.enqueue(new AlvorioDetailCallback(this));
    }

    /**
     * Without a token it only shows a login prompt. Before detailData is loaded it does nothing.
     * Otherwise the current state picks the request path: for example, an isFavorite of 1 sends
     * "remove/" and 0 sends "add/". The response goes to FavoriteCallback2, and the loading dialog
     * cannot be cancelled while the request runs.
     */
    private void toggleFavorite() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
        } else if (detailData != null) {
            showLoading("加载中...",false);
            isFavorite = detailData.isFavorite > 0;
            StringBuffer url = new StringBuffer("http://api.shop.example/mobile/api").append("/favorites/cook/")
                    .append(isFavorite ? "remove/" : "add/").append(cookId);
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("token", MyApplication.getInstance().getToken());
            HttpUtils.postEncodedMap(url.toString(), params).enqueue(new FavoriteCallback2(this));
        }
    }

    /**
     * A positive isFavorite shows the pressed icon, and zero or less shows the default icon;
     * detailData must be non-null.
     */
    public void updateFavoriteIcon() {
        if (detailData.isFavorite > 0) {
            saveButton.setBackgroundResource(R.drawable.shoucang_press);
        } else {
            saveButton.setBackgroundResource(R.drawable.shoucang_default);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the chef's own page using the cooker_id from baseInfo.
            case R.id.iv_usericon:
                Intent stalls = new Intent(getBaseContext(), ChefDetailActivity.class);
                stalls.putExtra("cookId",detailData.baseInfo.cooker_id);
                startActivity(stalls);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Share does nothing until detailData is loaded. The string resource's "%1$"
                // marker is replaced with the dinner name, or with an empty string when the name
                // is empty, before the share content is prepared and the dialog is shown.
                if (detailData == null) break;
                ShareUtils.shareToWeChat(detailData.shareContent, "悦餐坊" + detailData.baseInfo.name,
                        getResources().getString(R.string.alvorio_share).replace("%1$", TextUtils.isEmpty(detailData.baseInfo.name) ? "" : detailData.baseInfo.name),
                        detailData.baseInfo.imageurl, R.mipmap.share_icon);
                showShareDialog();
                MobclickAgent.onEvent(getBaseContext(), "hostshare");
                break;
            case R.id.more_comment_btn:
                startActivity(new Intent(getBaseContext(), ShopEvaluationActivity.class)
                        .putExtra("shopId",detailData.userId));

                break;
            // Booking requires a token: without one, it shows a toast and opens login with
            // loginFlag 1. With one, it passes the cooker id, title, minimum people count and
            // price to the custom booking screen.
            case R.id.theme_go_pc:
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag",1));
                } else {
                    Intent stalls_1 = new Intent(getBaseContext(), ThemePrivateCustomActivity.class);
                    stalls_1.putExtra("cookerId",detailData.baseInfo.cooker_id).putExtra("title",detailData.baseInfo.title)
                            .putExtra("minCount",detailData.baseInfo.people_count).putExtra("price",detailData.baseInfo.price);
                    startActivity(stalls_1);
                    MobclickAgent.onEvent(getBaseContext(), "hostcustombutton");
                }
                break;
            case R.id.loading_tv:
                loadDetail();
                break;
            case R.id.iv_save:
                toggleFavorite();
                MobclickAgent.onEvent(getBaseContext(), "hostsave");
                break;

            // Each share-dialog button first dismisses the dialog and then shares to WeChat chat
            // or to the WeChat moments circle.
            case R.id.lin_red_wx:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN,this);
                break;
            case R.id.lin_red_wx_friend:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE,this);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * A new bottom-anchored, full-width dialog is built on every call, and shareDialog points to
     * the newest one. Its three buttons send clicks back to this activity's onClick.
     */
    private void showShareDialog() {
        shareDialog = new Dialog (this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 底部显示
        dialogWindow.setWindowAnimations(R.style.address_anim_style);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // Tapping outside does not close the dialog, so it is closed only by a button or by back.
        shareDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理SSO授权回调
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
