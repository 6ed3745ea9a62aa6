/*
 * Shows the detail page of a theme dinner or custom offer, loaded by cook id. onCreate first binds
 * views, which reads the id from the "cookId" extra. parseIntent then replaces that id with the
 * URI's last path segment when the activity is opened by an ACTION_VIEW link. loadDetail posts the
 * request with a DinnerDetailCallback2 that holds this activity. bindData copies the shared
 * detailData field into the views. Every click, including the share dialog's buttons, goes through
 * the one onClick switch, which reads detailData for sharing, ordering, favorites and navigation.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieThemeDinnerBean;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailDataBean;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.BannerPagerAdapter2;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter2;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.FlowLayout;
import com.alvorio.com.alvorio.widget.LoadingDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.MyScrollView;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 主题晚宴详情,以及定制详情
 */
public class ThemeDinnerDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * scrollview距离顶部的变化临界值
     */
    float scrollThreshold;
    /**
     * The back and save icons; only these two are given this activity as click listener in
     * bindViews.
     */
    ImageView   backButton, saveButton;
    TextView    titleText;
    LoadingLayout loadingLayout = null;
    /**
     * Response model that bindData and the click handlers read; it stays null until a detail
     * response has been stored.
     */
    FoodDinnerDetailDataBean detailData;
    /**
     * Id sent in the detail request URL; it comes from the "cookId" extra or, for view links, the
     * URI's last path segment.
     */
    private String cookId;
    /**
     * Set in toggleFavorite to the state before the request, so the favorite flag is true when the
     * request is a removal.
     */
    boolean isFavorite = true;
    /**
     * The call started by loadDetail, kept in a field.
     */
    Call request;
    ImageView shareButton;
    private TextView commentCountText,//评论数
            companyText;//份/张
    private LinearLayout menuLayout;
    private LinearLayout amenitiesLayout;//设施服务
    private LinearLayout introduceContainer;
    private LinearLayout docLayout;
    private TextView priceText;
    private TextView countText;
    private NoScrollListView commentList;
    private MyScrollView scrollView;
    private NoScrollListView featureList;
    private NoScrollGridView amenitiesGrid;
    private ViewPager imagePager;
    private FlowLayout tagsLayout;
    private ImageView mapImage;
    private ImageView userIcon;
    private CheckedTextView menuTab;
    private CheckedTextView envTab;
    private CheckedTextView msgTab;
    private RelativeLayout introduceLayout;
    View topBg;
    /**
     * A new dialog is built on every share, so this always refers to the latest one.
     */
    private Dialog shareDialog;

    private TextView envCountText;
    private ImageView envImage;
    /**
     * Bound to the same R.id.share view as shareButton, so showShareButton and hideShareButton
     * change the share icon itself.
     */
    private ImageView shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_dinner_detail);
        // Order matters: bindViews sets cookId from the extra and parseIntent may then replace it.
        // setListeners needs the bound views, and loadDetail needs the final cookId.
        bindViews();
        parseIntent();
        setListeners();
        loadDetail();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // For any other action the cookId taken from the extra in bindViews is kept.
        if (Intent.ACTION_VIEW.equals(action)) {//通过Web跳转
            Uri uri = intent.getData();
            if (uri != null) {
                // For a path such as /a/b/123 this yields "123"; a URI without path segments
                // yields null.
                cookId = uri.getLastPathSegment();
            }
        }
    }

    private void bindViews() {
        // May be null when the extra is absent; parseIntent can still supply an id afterwards.
        cookId = getIntent().getStringExtra("cookId");
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        docLayout = (LinearLayout) findViewById(R.id.doc_lin);
        topBg = findViewById(R.id.top_bg);
        userIcon = (ImageView) findViewById(R.id.iv_usericon);
        tagsLayout = (FlowLayout) findViewById(R.id.ll_tags);
        featureList = (NoScrollListView) findViewById(R.id.lv_feature_list);
        priceText = (TextView) findViewById(R.id.theme_price);
        shareButton = (ImageView) findViewById(R.id.share);
        titleText = (TextView) findViewById(R.id.title);
        companyText = (TextView) findViewById(R.id.theme_company);
        shareButton.setVisibility(View.VISIBLE);
        introduceContainer = (LinearLayout) findViewById(R.id.lin_dinner_introduce);
        backButton = (ImageView) findViewById(R.id.back);
        menuTab = (CheckedTextView) findViewById(R.id.tv_menu_item);
        envTab = (CheckedTextView) findViewById(R.id.tv_ad_item);
        msgTab = (CheckedTextView) findViewById(R.id.tv_msg_item);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        commentList = (NoScrollListView) findViewById(R.id.lv_dinner_comment_list);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setVisibility(View.VISIBLE);
        // Only save and back get a listener here; the other ids handled in onClick are not wired
        // in this method.
        saveButton.setOnClickListener(this);

        countText = (TextView) findViewById(R.id.theme_count);
        shareButton.setFocusableInTouchMode(true);
        shareButton.requestFocus();
        mapImage = (ImageView) findViewById(R.id.img_address_map);
        menuLayout = (LinearLayout) findViewById(R.id.dinnerdetail_menu_lin);
        amenitiesLayout = (LinearLayout) findViewById(R.id.dinnerdetail_amenitiesrelation_lin);
        amenitiesGrid = (NoScrollGridView) findViewById(R.id.amenities_gridView);
        envImage = (ImageView) findViewById(R.id.iv_amenitier_icon);
        introduceLayout = (RelativeLayout) findViewById(R.id.dinnerdetail_introduce_lin);
        envCountText = (TextView) findViewById(R.id.tv_env_pic_count);
        // R.id.share again, the same view already held in shareButton.
        shareImage = (ImageView) findViewById(R.id.share);
        backButton.setOnClickListener(this);
    }

    private void setListeners() {
        loadingLayout.setRetryListener(new DinnerRetryListener(this));
        // 150dp in pixels, for example 450 at density 3; updateFavoriteIcon compares scrollY with
        // this value to pick the icon variant.
        scrollThreshold = DisplayUtil.dpToPx(150);
        scrollView.setOnScrollViewListener(new DinnerScrollListener(this));
    }

    /**
     * Requires detailData to be non-null, since it is read without a check. gw is the screen width
     * minus 20dp; on a 1080px screen at density 3 that is 1080 - 60 = 1020px, and the environment
     * image is then 816px high.
     */
    protected void bindData() {
        loadingLayout.showLoading(false);
        int gw = (int) (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(20));
        if (detailData.baseInfo != null) {
            // The order button is disabled when there are no open times, or when end_time is set
            // and AppUtils.isBeforeNow reports false for it with pattern yyyy-MM-dd HH:mm:ss.
            // Nothing here enables it again.
            if (detailData.openTime != null && detailData.openTime.size() != 0) {
                if (!TextUtils.isEmpty(detailData.baseInfo.end_time) && !AppUtils.isBeforeNow(detailData.baseInfo.end_time, "yyyy-MM-dd HH:mm:ss")) {
                    this.findViewById(R.id.theme_go_pc).setEnabled(false);
                }
            } else {
                this.findViewById(R.id.theme_go_pc).setEnabled(false);
            }
            String maxPrice = detailData.baseInfo.max_price;
            // An empty or zero max_price gives a single price, such as "88元/". Otherwise a range
            // is shown, such as "88-128元/". A max_price that is not numeric makes Double.valueOf
            // throw NumberFormatException.
            if (TextUtils.isEmpty(maxPrice) || Double.valueOf(maxPrice).doubleValue() == 0.0) {
                priceText.setText(detailData.baseInfo.price + "元/");
            } else {
                priceText.setText(detailData.baseInfo.price + "-" + maxPrice + "元/");
            }
            companyText.setText(detailData.baseInfo.unit);
            // With people_count 4 and unit "份" this shows "(4 份起订)".
            countText.setText("(" + detailData.baseInfo.people_count + " " + detailData.baseInfo.unit + "起订)");
            // Any value above zero shows the exclusive label; the label is never hidden again
            // here.
            if (detailData.baseInfo.exclusive_flag > 0) {
                findViewById(R.id.tv_exclusive_flag).setVisibility(View.VISIBLE);
            }
            titleText.setText(detailData.baseInfo.title);

            ((TextView)findViewById(R.id.dinner_name)).setText(detailData.baseInfo.title);
            ((TextView)findViewById(R.id.tv_dinner_description)).setText(detailData.baseInfo.description);
            /**
             * 设置用户头像
             */
            ImageLoader.loadUrlWithPlaceholder(AppUtils
                            .buildImageUrlBySize(detailData.baseInfo.imageurl,
                                    getResources().getDimensionPixelSize(R.dimen.default_gap60), getResources().getDimensionPixelSize(R.dimen.default_gap60)),
                    userIcon, R.mipmap.default_icon);

            //图文交通
            ImageLoader.loadUrlWithPlaceholder( new StringBuffer(detailData.baseInfo.addressURL)
                            .append("&size=500*200").toString(),
                    mapImage, R.mipmap.homeat_default);

            ((TextView) findViewById(R.id.tv_person_time)).setText(detailData.baseInfo.shopName);
            ((TextView) findViewById(R.id.tv_person_introduce)).setText(detailData.baseInfo.introduce);
            ((TextView) findViewById(R.id.tv_dinner_address)).setText(detailData.baseInfo.address);
            ((TextView) findViewById(R.id.tv_information)).setText(detailData.baseInfo.orderDescription);
            // theme_images is a comma-separated list with one page per entry. For "a.jpg,b.jpg"
            // the pager gets 2 pages and the indicator 2 dots. The dot container is cleared first
            // so earlier dots are not kept.
            if (!TextUtils.isEmpty(detailData.baseInfo.theme_images)) {

                List<String> list = Arrays.asList(detailData.baseInfo.theme_images
                        .split(","));
                BannerPagerAdapter2 adapter2 = new BannerPagerAdapter2(
                        getBaseContext(), list);
                docLayout.removeAllViews();
                imagePager.addOnPageChangeListener(new SmallDotIndicator(
                        list.size(), docLayout, getBaseContext()));
                imagePager.setAdapter(adapter2);
            }

            ((TextView) findViewById(R.id.tv_transportion)).setText("• 周边交通：" + (TextUtils.isEmpty(detailData.baseInfo.transportion_info) ? "" : detailData.baseInfo.transportion_info));
            ((TextView) findViewById(R.id.tv_parking)).setText("• 周边停车场：" + (TextUtils.isEmpty(detailData.baseInfo.parking_info) ? "" : detailData.baseInfo.parking_info));
            ((TextView) findViewById(R.id.tv_promt)).setText(TextUtils.isEmpty(detailData.baseInfo.transportion_memo) ? "" : detailData.baseInfo.transportion_memo);
            //标签
            addTags(detailData.baseInfo.tag);
            // Tags and intro lines come from baseInfo, so both are skipped when baseInfo is null.
            addIntroLines(detailData.baseInfo.themeAlvorioExtInfo);
        }
        // Set outside the baseInfo check, so the comment count shows even without base info.
        commentCountText.setText("食客评价(" + detailData.commentNum + ")");
        // Without menu entries the feature list, its heading and its divider are all hidden.
        if (detailData.menu != null && detailData.menu.size() > 0) {
            DinnerFeatureAdapter3 adapter = new DinnerFeatureAdapter3(this, this, R.layout.item_alvorio_detail_feature, detailData.menu);
            featureList.setAdapter(adapter);
        } else {
            featureList.setVisibility(View.GONE);
            findViewById(R.id.feature_dishs_txt).setVisibility(View.GONE);
            findViewById(R.id.feature_line).setVisibility(View.GONE);
        }


        // One params object with 5px top and bottom margins is shared by every plain-menu TextView
        // and passed on to addAmenities.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 5);

        //简单菜单
        if (detailData.plainMenu != null && detailData.plainMenu.size() > 0)
            addFeatureViews(detailData.plainMenu, params);


        //环境
        android.widget.RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (gw * 0.8));

        envImage.setLayoutParams(params1);
        if (detailData.envImage != null && detailData.envImage.size() > 0) {

            // Shows the number of environment images, but only the first one is loaded, scaled to
            // width gw with ratio 0.8.
            envCountText.setText("" + detailData.envImage.size());
            //设置环境图片
            ImageLoader
                    .loadUrlWithPlaceholder(AppUtils.buildImageUrlByScale(
                            detailData.envImage.get(0).image,
                            gw, 0.8f), envImage, R.mipmap.homeat_default);
        }

        //设施服务
        if (detailData.amenities != null && detailData.amenities.size() > 0)
            addAmenities((List<AmenitieThemeDinnerBean>) detailData.amenities, params);


        //食客评论
        if (detailData.comment != null && detailData.comment.size() > 0) {
            // The more button and its divider appear only for more than 3 comments. With exactly
            // 3, all are shown and the button stays hidden.
            if (detailData.comment.size() > 3) {
                findViewById(R.id.more_comment_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.search_comment_line).setVisibility(View.VISIBLE);
            }
            // The adapter gets at most 3 comments. With 5 comments, subList(0, 3) passes the first
            // three as a view backed by the original list.
            CommentAdapter2 adapter = new CommentAdapter2(this, detailData.comment.size() < 3 ? detailData.comment : detailData.comment.subList(0, 3));
            commentList.setAdapter(adapter);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one bullet line ("• " plus the text) per string. The container is cleared only when the
     * array has entries, so a null or empty array leaves any earlier lines in place.
     */
    private void addIntroLines(String[] arr) {
        if (arr != null && arr.length > 0) {

            introduceContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (String str : arr) {
                // Inflating with a null parent means layout_ attributes on the root of the
                // inflated layout are not applied.
                TextView tv = (TextView) inflater.inflate(R.layout.layout_theme_dinner_msg_tv, null);
                tv.setText("• " + str);
                introduceContainer.addView(tv);
            }
        }
    }

    /**
     * Adds a title line in the main color and a description line below it for each item. Both are
     * appended to menuLayout without clearing it first. Text sizes convert a pixel dimension back
     * with pxToDpValue and apply it as sp.
     */
    private void addFeatureViews(ArrayList<DinnerFeatureBean> items, LinearLayout.LayoutParams params) {
        for (DinnerFeatureBean item : items) {
            TextView tv = new TextView(getBaseContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.title);
            tv.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gap_10), 0, 0);
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt16)));
            tv.setLayoutParams(params);
            menuLayout.addView(tv);

            TextView desc = new TextView(getBaseContext());
            desc.setText(item.description);
            desc.setGravity(Gravity.CENTER);
            desc.setTextColor(getResources().getColor(R.color.default_txt_color));
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt14)));
            desc.setLayoutParams(params);
            menuLayout.addView(desc);
        }
    }


    /**
     * Needs detailData.baseInfo to be loaded. It passes coordinates, title and address to
     * MarkerActivity, then logs the "dinnerlocation" event.
     */
    public void mapClick(View view) {
        //跳转到地图
        Intent intent = new Intent(getBaseContext(), MarkerActivity.class);
        intent.putExtra("latitude", detailData.baseInfo.latitude);
        intent.putExtra("longtitude", detailData.baseInfo.longitude);
        intent.putExtra("title", detailData.baseInfo.title);
        intent.putExtra("address", detailData.baseInfo.address);
        startActivity(intent);
        com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "dinnerlocation");
    }

    /**
     * Opens the image browser at the first image. The "currentSize" and "envs" keys match what
     * ThemeDinnerEviBrowseActivity reads, and the whole list travels as a Serializable extra.
     */
    public void touchGalleryClick(View view) {
        if (detailData.envImage != null && detailData.envImage.size() > 0) {
            Intent intent = new Intent(getBaseContext(), ThemeDinnerEviBrowseActivity.class);
            intent.putExtra("currentSize", 0);
            intent.putExtra("envs", detailData.envImage);
            startActivity(intent);
        }
    }


    /**
     * The params argument is not used; the amenities appear only through the grid adapter.
     */
    private void addAmenities(List<AmenitieThemeDinnerBean> items, LinearLayout.LayoutParams params) {
        AmenityThemeDinnerAdapter adapter = new AmenityThemeDinnerAdapter(this, this, R.layout.layout_item_amenitiesrelation, items);
        amenitiesGrid.setAdapter(adapter);
    }

    /**
     * Each comma-separated piece becomes a white chip with raw-pixel padding and margins, sharing
     * one params object. For "spicy,quiet" two chips are added. New chips are appended, and
     * existing ones are not removed.
     */
    private void addTags(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            String[] items = tagText.split(",");
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);

            for (int i = 0; i < items.length; i++) {
                TextView tv = new TextView(this);
                tv.setText(items[i]);
                tv.setBackgroundResource(R.drawable.food_detail_label_bg);
                tv.setTextColor(Color.WHITE);
                tv.setPadding(20, 5, 20, 5);
                tv.setLayoutParams(params);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt13)));
                tv.setGravity(Gravity.CENTER);
                tagsLayout.addView(tv);
            }
        }
    }

    /**
     * A new dialog is created only when none is showing. A second call while one is visible keeps
     * the first dialog and its message. Only a cancelable dialog gets the cancel listener;
     * loadDetail asks for a cancelable one and toggleFavorite for a non-cancelable one.
     */
    protected void showLoading(String msg, boolean cancelable) {

        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.pop_dialog, msg, cancelable, false);

            if (cancelable) {
                loadingDialog.setOnCancelListener(new DinnerDialogCancelListener(this));
            }

            loadingDialog.show();
        }
    }

    final void showShareButton() {
        shareImage.setVisibility(View.VISIBLE);
    }

    final void hideShareButton() {
        shareImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // One switch handles the page buttons, the three tabs, the retry view and the share
        // dialog's buttons.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_save:
                toggleFavorite();
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "hostsave");
                break;
            case R.id.share:
                // Sharing does nothing until the detail response has been stored. Otherwise it
                // sets up the WeChat share content first, then opens the choice dialog. "%1$" in
                // the share string is replaced with the name, or with an empty string when there
                // is none.
                if (detailData == null) break;
                ShareUtils
                        .shareToWeChat(
                                detailData.shareContent,
                                "品味宴-" + detailData.baseInfo.name,
                                getResources().getString(R.string.alvorio_share).replace("%1$",
                                        TextUtils.isEmpty(detailData.baseInfo.name) ? "" : detailData.baseInfo.name),
                                detailData.baseInfo.imageurl, R.mipmap.share_icon);
                showShareDialog();
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "hostshare");
                break;
            case R.id.iv_usericon:
                Intent chefIntent = new Intent(getBaseContext(), ChefDetailActivity.class);
                chefIntent.putExtra("cookId", detailData.baseInfo.cooker_id);
                startActivity(chefIntent);
                break;
            case R.id.more_comment_btn://打开食客评论列表
                startActivity(new Intent(getBaseContext(), ShopEvaluationActivity.class).putExtra("shopId", detailData.userId));
                break;
            // The three tabs work as a group: each case checks exactly one tab and shows only its
            // matching pane.
            case R.id.tv_menu_item:
                menuTab.setChecked(true);
                envTab.setChecked(false);
                msgTab.setChecked(false);
                menuLayout.setVisibility(View.VISIBLE);
                amenitiesLayout.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_ad_item:
                menuTab.setChecked(false);
                envTab.setChecked(true);
                msgTab.setChecked(false);
                menuLayout.setVisibility(View.GONE);
                amenitiesLayout.setVisibility(View.VISIBLE);
                introduceLayout.setVisibility(View.GONE);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "dinnerenvironment");
                break;
            case R.id.tv_msg_item:
                menuTab.setChecked(false);
                envTab.setChecked(false);
                msgTab.setChecked(true);
                menuLayout.setVisibility(View.GONE);
                amenitiesLayout.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "dinnerinform");
                break;
            case R.id.theme_go_pc:
                // When logged out this shows a toast, opens LoginActivity with loginFlag 1, and
                // breaks before the analytics event, so "hostcustombutton" is logged only for
                // logged-in users.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
                    break;
                } else if (detailData.openTime != null && detailData.openTime.size() > 0) {
                    // The price is parsed as a double and truncated, so "88.5" becomes 88. The
                    // open times are passed on as a string array list.
                    startActivity(new Intent(getBaseContext(), ThemeWriteOrderActivity.class)
                            .putExtra("chefThemeDinner", new ChefThemeDinner(detailData.baseInfo.title, detailData.baseInfo.address,
                                            Double.valueOf(detailData.baseInfo.price).intValue(), detailData.baseInfo.people_count,
                                            detailData.baseInfo.max_people_count, detailData.baseInfo.id, detailData.baseInfo.unit)
                            ).putStringArrayListExtra("openTimes", detailData.openTime));
                } else {
                    ToastUtils.showToast(getApplicationContext(), "该定制已售罄，期待下次开放", Toast.LENGTH_SHORT);
                }

                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "hostcustombutton");
                break;
            // Retry from the loading view reissues the detail request.
            case R.id.loading_tv:
                loadDetail();
                break;
            case R.id.lin_red_wx:
                // These ids exist only in the dialog built by showShareDialog, so shareDialog is
                // already set when they arrive.
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.lin_red_wx_friend:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, this);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
        }
    }


    /**
     * Builds a fresh bottom sheet each time, full width and as tall as its content. Its three
     * buttons are routed to onClick. Cancelling on an outside touch is turned off after show().
     */
    private void showShareDialog() {
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);

        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.address_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * POSTs the token to themeChef/ followed by the URI-encoded cookId. The loading dialog is
     * cancelable, and the response goes to DinnerDetailCallback2.
     */
    public void loadDetail() {
        showLoading("加载中...", true);

        StringBuffer url = new StringBuffer("http://api.dinnerapp.example/mobile/apiv2").append("/user/themeChef/").append(Uri.encode(cookId));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApplication.getInstance().getToken());

        request = HttpUtils.postEncodedMap(url.toString(), params);
        request.enqueue(new DinnerDetailCallback2(this));
    }

    /**
     * When logged out this only shows a toast and, unlike ordering, opens no login screen.
     * Otherwise it records the current state and calls remove/ or add/ followed by userId,
     * depending on isFavorite, under a non-cancelable loading dialog. FavoriteCallback receives
     * the result.
     */
    private void toggleFavorite() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
        } else if (detailData != null) {
            showLoading("加载中...", false);

            isFavorite = detailData.isFavorite > 0;
            StringBuffer url = new StringBuffer("http://api.dinnerapp.example/mobile/api").append("/favorites/cook/");

            url.append(detailData.isFavorite > 0 ? "remove/" : "add/").append(detailData.userId);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", MyApplication.getInstance().getToken());

            HttpUtils.postEncodedMap(url.toString(), params).enqueue(new FavoriteCallback(this));
        }
    }


    /**
     * A favorite always shows the pressed icon. Otherwise the variant follows scrolling: with a
     * 450px threshold, scrollY 500 gives shoucang_default and scrollY 100 gives
     * shoucang_white_default.
     */
    public void updateFavoriteIcon() {
        if (detailData.isFavorite > 0) {
            saveButton.setBackgroundResource(R.drawable.shoucang_press);
        } else {
            saveButton.setBackgroundResource(scrollView.getScrollY() >= scrollThreshold ? R.drawable.shoucang_default : R.drawable.shoucang_white_default);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据requestCode获取对应的SsoHandler
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = com.umeng.socialize.bean.SocializeConfig.getSocializeConfig()
                .getSsoHandler(requestCode);
        // Hands results to the Umeng SSO handler registered for this request code; when none is
        // registered, nothing more happens.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode,
                    data);
        }
    }
}
