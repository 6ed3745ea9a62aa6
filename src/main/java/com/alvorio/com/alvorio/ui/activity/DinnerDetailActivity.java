/*
 * Shows one dinner listing and lets the user act on it. onCreate wires the views, takes the dinner
 * id from the "dinnerId" extra or from a VIEW link, and posts a request for the details;
 * DinnerDetailFetchCallback receives the response. bindDinnerData and the other final fill methods
 * write the fetched DinnerDetailDataBean into the header, banner, price, start time, sold-out bar,
 * environment image and comment preview. Clicks then open the gallery, map, host page or time
 * picker, toggle the favorite, share through a bottom dialog, or start a reservation after login,
 * phone and seat checks. The dinnerDetail, selectedTimePosition, soldOut and scrollThreshold
 * fields are the state these steps share.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitiesrelationBean;
import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.ImageBean;
import com.alvorio.com.alvorio.bean.MenuListBean;
import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter3;
import com.alvorio.com.alvorio.ui.adapter.DinnerEaterAdapter;
import com.alvorio.com.alvorio.ui.adapter.ImageBannerAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.FlowLayout;
import com.alvorio.com.alvorio.widget.LoadingDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.MyScrollView;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks through the shared onClick switch. Listener and callback classes receive
 * this activity, which is why several methods are package-visible final rather than private.
 */
public class DinnerDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Set by toggleFavorite to the favorite state read just before the add or remove request is
     * sent. Until then it holds true.
     */
    boolean isFavorited = true;

    private Dialog shareDialog;
    private String dinnerId;
    private CircleImageView circleAvatarImage;
    private TextView priceText;
    private TextView priceUnitText;
    private TextView timeText;
    private LinearLayout introduceLayout;

    TextView titleText;
    private TextView addressText;
    private TextView descriptionText;

    private ImageView avatarImage;

    private ImageView environmentImage;
    private LinearLayout dinnerLayout;

    private FlowLayout tagsLayout;
    private CheckedTextView menuTab;
    private CheckedTextView adTab;
    private CheckedTextView msgTab;
    LoadingLayout loadingLayout = null;

    private NoScrollGridView amenitiesGridView;

    private LinearLayout amenitiesLayout;

    private TextView commentCountText;

    private TextView headerTitleText;

    /**
     * Null until the detail response is assigned. Only toggleFavorite and the share branch of
     * onClick check for null; the other handlers assume the data has already arrived.
     */
    DinnerDetailDataBean dinnerDetail;
    /**
     * Index into the dinner's datetime list that reserveDinner checks and passes on as
     * "timePosition". It defaults to 0, the first listed time.
     */
    int selectedTimePosition;
    private ViewPager imagePager;
    private LinearLayout indicatorLayout;

    View topBgView;
    ImageView backButton;

    /**
     * Scroll offset in pixels, set to 150dp in initListeners. updateFavoriteIcon compares the
     * scroll position against it.
     */
    float scrollThreshold;
    ImageView shareButton;
    ImageView saveButton;
    private MyScrollView scrollView;

    /**
     * Set by bindDinnerData. It is true when the first time slot is full or no times exist.
     */
    boolean soldOut;

    RecyclerView eaterRecyclerView;
    DinnerEaterAdapter eaterAdapter;
    private NoScrollListView commentListView;

    LinearLayout buyBottomLayout;
    TextView startTimeText;
    TextView eaterCountText2;
    View eaterLineView;
    private TextView envPicCountText;

    /**
     * Holds the most recently started request. Both loadDinnerDetail and loadDinnerEaters
     * overwrite it.
     */
    Call apiCall;
    /**
     * Created in initEaterList and handed to the eater adapter.
     */
    List<DinnerAreadlyPreBean.DinnerAreadlyPreData> eaterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_detail);
        // Views must be looked up first, because every later step uses them. parseIntentDinnerId
        // runs after initViews, so a VIEW link's id replaces the extra read in initViews.
        initViews();
        parseIntentDinnerId();
        initListeners();
        initEaterList();
        // Runs last, once dinnerId and all listeners are in place.
        loadDinnerDetail();
    }

    private void parseIntentDinnerId() {
        Intent localIntent = getIntent();
        // Only a VIEW intent is treated as a link; its last path segment becomes the id. Any other
        // action keeps the extra's value, which may be null.
        if ("android.intent.action.VIEW".equals(localIntent.getAction())) {
            Uri uri = localIntent.getData();
            if (null != uri) {
                dinnerId = uri.getLastPathSegment();
            }
        }
    }

    private void initViews() {
        dinnerId = getIntent().getStringExtra("dinnerId");
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        topBgView = findViewById(R.id.top_bg);
        backButton = (ImageView) findViewById(R.id.back);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.doc_lin);
        headerTitleText = (TextView) findViewById(R.id.tv_title);
        titleText = (TextView) findViewById(R.id.title);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        descriptionText = (TextView)findViewById(R.id.iv_description);
        envPicCountText = (TextView)findViewById(R.id.tv_env_pic_count);
        timeText = (TextView) findViewById(R.id.iv_time);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceUnitText = (TextView) findViewById(R.id.tv_price_company);
        eaterLineView = findViewById(R.id.v_eater_line);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        eaterCountText2 = (TextView) findViewById(R.id.tv_eater_count);
        addressText = (TextView) findViewById(R.id.tv_dinner_address);
        // R.id.avatar is looked up again as circleAvatarImage. Both fields therefore refer to the
        // same view, and both image loads in bindDinnerData go to it.
        avatarImage = (ImageView) findViewById(R.id.avatar);
        environmentImage = (ImageView) findViewById(R.id.iv_amenitier_icon);
        dinnerLayout = (LinearLayout) findViewById(R.id.dinnerdetail_menu_lin);
        buyBottomLayout = (LinearLayout) findViewById(R.id.buy_bottom_lin);
        // Of the views found here, only the bottom reservation bar and the save icon get a click
        // listener.
        buyBottomLayout.setOnClickListener(this);

        amenitiesLayout = (LinearLayout) findViewById(R.id.dinnerdetail_amenitiesrelation_lin);
        amenitiesGridView = (NoScrollGridView) findViewById(R.id.amenities_gridView);
        introduceLayout = (LinearLayout) findViewById(R.id.dinnerdetail_introduce_lin);
        menuTab = (CheckedTextView) findViewById(R.id.tv_menu_item);
        adTab = (CheckedTextView) findViewById(R.id.tv_ad_item);
        msgTab = (CheckedTextView) findViewById(R.id.tv_msg_item);
        tagsLayout = (FlowLayout) findViewById(R.id.ll_tags);

        circleAvatarImage = (CircleImageView) findViewById(R.id.avatar);
        commentListView = (NoScrollListView) findViewById(R.id.lv_dinner_comment_list);

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setVisibility(View.VISIBLE);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        // The banner is four fifths of the screen width high; on a 1080 px wide screen that is 864
        // px.
        imagePager.getLayoutParams().height = (int) (DisplayUtil.getScreenWidth() * 4.0f / 5.0f);

        eaterRecyclerView = (RecyclerView) findViewById(R.id.eater_item_recycler_view);
        // One span laid out horizontally gives a single scrolling row of eaters.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        eaterRecyclerView.setLayoutManager(manager);

        // The share icon is made focusable in touch mode so that it can take focus when the screen
        // opens.
        shareButton.setFocusableInTouchMode(true);
        shareButton.requestFocus();
    }

    private void initEaterList() {
        eaterList = new ArrayList<>();
        eaterAdapter = new DinnerEaterAdapter(eaterList);
        // soldOut is still false at this point, because bindDinnerData has not run yet. The add
        // button is therefore shown.
        eaterAdapter.setShowAddButton(!soldOut);
        eaterAdapter.setListener(new DinnerDetailSelectListener(this));
        eaterRecyclerView.setAdapter(eaterAdapter);
    }

    private void initListeners() {
        loadingLayout.setRetryListener(new DinnerDetailRetryListener(this));
        // For example, 150dp is 450 px at a density of 3.
        scrollThreshold = DisplayUtil.dpToPx(150.0f);
        scrollView.setOnScrollViewListener(new DinnerDetailScrollListener(this));
    }

    protected void showLoadingDialog(String msg, boolean needCancel) {
        // A new dialog is made only when none is showing, so repeated loads do not stack dialogs.
        // A cancel listener is attached only when needCancel is true.
        if(null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.pop_dialog, msg, needCancel, false);
            if(needCancel) {
                loadingDialog.setOnCancelListener(new DinnerDetailCancelListener(this));
            }
            loadingDialog.show();
        }
    }

    public void commentClick(View view) {
        Intent intent = new Intent(getBaseContext(), EaterCommentListActivity.class);
        // The extra key is "dinnerID", with a capital ID. This differs from the "dinnerId" key
        // this activity reads.
        intent.putExtra("dinnerID", dinnerId);
        startActivity(intent);
        MobclickAgent.onEvent(getBaseContext(), "dinnerreviewall");
    }

    public void touchGalleryClick(View view) {
        ArrayList<String> pictures = new ArrayList<>();
        // The environment image view opens the environment picture list. Any other view opens the
        // banner image URLs. Both start at the first picture.
        if(view.getId() == R.id.iv_amenitier_icon) {
            pictures = (ArrayList<String>)dinnerDetail.getEnvironmentImage();
        } else {
            for(ImageBean bean : dinnerDetail.getImageurlList()) {
                pictures.add(bean.getImageurl());
            }
        }
        startGallery(pictures, 0);
    }

    /**
     * Builds the same banner URL list as touchGalleryClick but opens it at the given index, so the
     * index must be within the banner list.
     */
    final void openGalleryAt(int position) {
        ArrayList<String> pictures = new ArrayList<>();
        for(ImageBean bean : dinnerDetail.getImageurlList()) {
            pictures.add(bean.getImageurl());
        }
        startGallery(pictures, position);
    }

    private void startGallery(ArrayList<String> pictures, int position) {
        Intent intent = new Intent(getBaseContext(), TouchGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", pictures);
        startActivity(intent);
    }

    public void selectDinnerTime(View view) {
        List<OrderDateTime> displayTimes = dinnerDetail.getDatetimeList();
        // A picker is offered only for two or more times. With none or one, a toast says there are
        // no more open times. The analytics event is sent in both cases.
        if(displayTimes == null || displayTimes.size() <= 1) {
            ToastUtils.showToast(MyApplication.getInstance(), "该饭局没有更多开放的时间！", Toast.LENGTH_SHORT);
        } else {
            List<String> displayTimeStrings = new ArrayList<>();
            // Labels are added in list order, so a picked index matches an index in the datetime
            // list.
            for(OrderDateTime dt : displayTimes) {
                displayTimeStrings.add(dt.getDt());
            }

            String[] items = displayTimeStrings.toArray(new String[displayTimeStrings.size()]);

            AlertDialog.Builder dialog = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
            dialog.setTitle("选择饭局时间")
                    .setItems(items, new DinnerTimeSelectListener(this))
                    .setNegativeButton("取消", null);

            // The dialog is created here and handed to AppUtils.tintDialog with the main color; it
            // is not shown directly in this method.
            AppUtils.tintDialog(dialog.create(), getResources().getColor(R.color.main_color));
        }
        MobclickAgent.onEvent(getBaseContext(), "dinnertime");
    }

    public void mapClick(View view) {
        Intent intent = new Intent(getBaseContext(), MarkerActivity.class);
        intent.putExtra("latitude", dinnerDetail.getLatitude());
        // The key is spelled "longtitude" and must match what MarkerActivity reads.
        intent.putExtra("longtitude", dinnerDetail.getLongitude());
        intent.putExtra("title", dinnerDetail.getTitle());
        intent.putExtra("address", dinnerDetail.getAddress());
        startActivity(intent);
        MobclickAgent.onEvent(getBaseContext(), "dinnerlocation");
    }

    final void addTags(List<String> tags) {
        // One LayoutParams instance is shared by every tag view. Margins (10, 5) and padding (20,
        // 5) are raw pixels, not dp.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);
        for(String tag : tags) {
            TextView textView = new TextView(this);
            textView.setText(tag);
            textView.setBackgroundResource(R.drawable.light_gre_full_drawable);
            textView.setTextColor(getResources().getColor(R.color.grey));
            textView.setLayoutParams(lp);
            // The dimension is read in pixels, converted with pxToDpValue, and applied as an SP
            // size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt13)));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(20, 5, 20, 5);
            // Tags are appended to any children tagsLayout already has; nothing is cleared first.
            tagsLayout.addView(textView);
        }
    }

    public void loadDinnerDetail() {
        showLoadingDialog("加载中...", true);
        // The dinner id is URL-encoded before it is put in the path. This request uses the apiv2
        // base, unlike the other requests here.
        StringBuffer url = new StringBuffer("http://api.host.example/mobile/apiv2").append("/dinner/getDinner/").append(Uri.encode(dinnerId));
        HashMap<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        apiCall = HttpUtils.postEncodedMap(url.toString(), map);
        // The call is asynchronous; the response is handled by DinnerDetailFetchCallback on this
        // activity.
        apiCall.enqueue(new DinnerDetailFetchCallback(this));
    }

    public void loadDinnerEaters(String dinnerID) {
        // Uses the older api base and sends an empty form with no token.
        StringBuffer url = new StringBuffer("http://api.host.example/mobile/api").append("/dinner/getDinnerEater/").append(Uri.encode(dinnerID));
        HashMap<String, String> map = new HashMap<>();
        apiCall = HttpUtils.postEncodedMap(url.toString(), map);
        apiCall.enqueue(new DinnerAreadlyPreCallback(this));
    }

    final void bindDinnerData() {
        // The content width is the screen width less 20dp. The environment image and its scaled
        // URL depend on it.
        int contentWidth = (int)(DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(20.0f));

        headerTitleText.setText(dinnerDetail.getTitle());
        descriptionText.setText(dinnerDetail.getIntroduce());
        // The time text view is filled with the bean's name field.
        timeText.setText(dinnerDetail.getName());
        titleText.setText(dinnerDetail.getTitle());
        commentCountText.setText("食客评价(" + dinnerDetail.getCommentCount() + ")");
        priceText.setText(dinnerDetail.getPrice() + "元");
        // A type of 1 prices per person ("/位"); any other type prices per table ("/桌").
        priceUnitText.setText(dinnerDetail.getType() == 1 ? "/位" : "/桌");
        ImageLoader.loadUrlWithPlaceholder(dinnerDetail.getHeadImageUrl(), avatarImage, R.mipmap.default_icon);

        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(getBaseContext(), dinnerDetail.getImageurlList());
        // Old indicator dots are removed before a SmallDotIndicator is attached for the current
        // image count.
        indicatorLayout.removeAllViews();
        bannerAdapter.setListener(new DinnerDetailItemSelectListener(this));
        imagePager.addOnPageChangeListener(new SmallDotIndicator(dinnerDetail.getImageurlList().size(), indicatorLayout, getBaseContext()));
        imagePager.setAdapter(bannerAdapter);

        // The advance button is disabled only when no places are left and no date is set.
        if(dinnerDetail.getLeftNum() == 0 && TextUtils.isEmpty(dinnerDetail.getDate())) {
            findViewById(R.id.advance_btn).setEnabled(false);
        }

        ((TextView) findViewById(R.id.tv_information)).setText(dinnerDetail.getOrderDescription());

        updateFavoriteIcon();
        addressText.setText(dinnerDetail.getAddress());
        if(dinnerDetail.getDatetimeList() != null && dinnerDetail.getDatetimeList().size() != 0) {
            // Only the first time slot decides the sold-out state. For example, a max count of 8
            // with 8 orders greys out and disables the bar, while 8 with 7 orders enables it and
            // shows that slot's start time.
            if (dinnerDetail.getDatetimeList().get(0).getMaxCount() <= dinnerDetail.getDatetimeList().get(0).getOrderCount()) {
                buyBottomLayout.setBackgroundColor(getResources().getColor(R.color.light_grey_v1));
                buyBottomLayout.setEnabled(false);
                startTimeText.setText("该饭局已售罄");
                soldOut = true;
            } else {
                buyBottomLayout.setEnabled(true);
                startTimeText.setText("开局时间："
                        + dinnerDetail.getDatetimeList().get(0).getDt() + "开局");
                soldOut = false;
            }
        } else {
            startTimeText.setText("该饭局已结束");
            soldOut = true;
            buyBottomLayout.setBackgroundColor(getResources().getColor(R.color.light_grey_v1));
            buyBottomLayout.setEnabled(false);
        }

        ImageLoader.loadUrlWithPlaceholder(dinnerDetail.getHeadImageUrl(), circleAvatarImage, R.mipmap.homeat_default);
        if (dinnerDetail.getEnvironmentImage() != null && dinnerDetail.getEnvironmentImage().size() > 0) {
            envPicCountText.setText("" + dinnerDetail.getEnvironmentImage().size());
            // The view is given a height of 0.8 × the content width. For example, 1080 px less
            // 20dp at density 3 (60 px) is 1020 px, which gives 816 px. The image URL is built for
            // the same width and ratio.
            environmentImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(contentWidth * 0.8)));
            ImageLoader.loadUrlWithPlaceholder(
                    AppUtils.buildImageUrlByScale(dinnerDetail.getEnvironmentImage().get(0), contentWidth, 0.8f),
                    environmentImage, R.mipmap.homeat_default);
        }//显示环境图

        if (dinnerDetail.getCommentList() != null && dinnerDetail.getCommentList().size() > 0) {//显示食客评价
            // The "more" button and its divider appear only when the total comment count is over
            // 3.
            if (dinnerDetail.getCommentCount() > 3) {
                findViewById(R.id.more_comment_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.search_comment_line).setVisibility(View.VISIBLE);
            }
            // At most the first three comments are shown. subList(0, 3) is used only when the list
            // has three or more entries.
            CommentAdapter3 mAdapter = new CommentAdapter3(
                    this, (dinnerDetail.getCommentList().size() < 3) ?
                    dinnerDetail.getCommentList() : dinnerDetail.getCommentList().subList(0, 3));
            commentListView.setAdapter(mAdapter);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    public void updateFavoriteIcon() {
        // A favorited dinner always shows the pressed icon. Otherwise the dark icon is used once
        // the page has scrolled to at least scrollThreshold, and the white one above it.
        if(dinnerDetail.getIsFavorite() > 0) {
            saveButton.setBackgroundResource(R.drawable.shoucang_press);
        } else {
            saveButton.setBackgroundResource(scrollView.getScrollY() >= scrollThreshold ?
                    R.drawable.shoucang_default : R.drawable.shoucang_white_default);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.avatar:
                intent = new Intent(getBaseContext(), ChefDetailActivity.class);
                intent.putExtra("shopName", dinnerDetail.getName());
                intent.putExtra("cookId", dinnerDetail.getUserId());
                startActivity(intent);
                MobclickAgent.onEvent(getBaseContext(), "dinnerhost");
                break;
            case R.id.iv_save:
                toggleFavorite();
                MobclickAgent.onEvent(getBaseContext(), "dinnersave");
                break;
            case R.id.share:
                // Does nothing until the details are loaded. The share text fills the "%1$" token
                // with the title, or with an empty string if there is none. The first banner image
                // is used when one exists.
                if (dinnerDetail == null) break;
                ShareUtils.shareToWeChat(dinnerDetail.getShareContent(), dinnerDetail.getTitle(),
                        getResources().getString(R.string.dinner_share)
                                .replace("%1$", TextUtils.isEmpty(dinnerDetail.getTitle()) ? "" : dinnerDetail.getTitle()),
                        (dinnerDetail.getImageurlList() != null && dinnerDetail.getImageurlList().size() > 0)
                                ? dinnerDetail.getImageurlList().get(0).getImageurl() : null, R.mipmap.share_icon);
                showShareDialog();
                MobclickAgent.onEvent(getBaseContext(), "dinnershare");
                break;
            case R.id.buy_bottom_lin:
                reserveDinner();
                break;
            case R.id.tv_menu_item:
                // Each tab shows exactly one of the menu, amenities and introduction sections and
                // hides the other two.
                menuTab.setChecked(true);
                adTab.setChecked(false);
                msgTab.setChecked(false);
                dinnerLayout.setVisibility(View.VISIBLE);
                amenitiesLayout.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_ad_item:
                menuTab.setChecked(false);
                adTab.setChecked(true);
                msgTab.setChecked(false);
                dinnerLayout.setVisibility(View.GONE);
                amenitiesLayout.setVisibility(View.VISIBLE);
                introduceLayout.setVisibility(View.GONE);
                MobclickAgent.onEvent(getBaseContext(), "dinnerenvironment");
                break;
            case R.id.tv_msg_item:
                menuTab.setChecked(false);
                adTab.setChecked(false);
                msgTab.setChecked(true);
                dinnerLayout.setVisibility(View.GONE);
                amenitiesLayout.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(getBaseContext(), "dinnerinform");
                break;
            case R.id.loading_tv:
                loadDinnerDetail();
                break;
            case R.id.lin_red_wx: // 分享到微信
                // These three cases come from buttons inside the share dialog, which get this
                // listener only in showShareDialog. shareDialog has therefore been created before
                // any of them can fire.
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.lin_red_wx_friend: // 分享到微信朋友圈
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, this);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
        }
    }

    final void reserveDinner() {
        // The checks run in order: login, then a bound phone number, then a free seat in the
        // selected time slot. If the slot check fails, nothing happens.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));

        } else if (TextUtils.isEmpty(UserPrefs.getInstance(MyApplication.getInstance()).getMobile())) {
            showBindPhoneDialog();//判断是否绑定电话
        } else if(dinnerDetail.getDatetimeList() != null && dinnerDetail.getDatetimeList().size() != 0
                && (dinnerDetail.getDatetimeList().get(selectedTimePosition).getMaxCount() > dinnerDetail
                .getDatetimeList().get(selectedTimePosition).getOrderCount())) {
            // The host cannot book their own dinner. The comparison is between the stored user id
            // and the dinner's userId.
            if (UserPrefs.getInstance(MyApplication.getInstance()).getUserId().equals(dinnerDetail.getUserId())) {
                ToastUtils.showToast(MyApplication.getInstance(), "不能预订自己的饭局", Toast.LENGTH_SHORT);
            } else {
                startActivity(new Intent(getBaseContext(), DinnerReservationActivity.class)
                        .putExtra("dinnerDetailDatabean", dinnerDetail).putExtra("timePosition", selectedTimePosition));
            }
        }
    }

    private void showShareDialog() {
        // A new dialog is built on every call. It sits at the bottom of the screen, full width and
        // sized to its content.
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window window = shareDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.address_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // Touching outside does not close the dialog; only its buttons or the back key do.
        shareDialog.setCanceledOnTouchOutside(false);

    }

    private void showBindPhoneDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        dialog.setMessage("您的手机号还未绑定，请先绑定");
        // BindPhoneDialogListener handles the confirm button and DialogDismissListener handles
        // cancel.
        dialog.setPositiveButton("确定", new BindPhoneDialogListener(this))
                .setNegativeButton("取消", new DialogDismissListener(this));

        AppUtils.tintDialog(dialog.create(), getResources().getColor(R.color.main_color));
    }

    private void toggleFavorite() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
        } else if (dinnerDetail != null) {
            showLoadingDialog("加载中...", false);
            isFavorited = dinnerDetail.getIsFavorite() > 0;
            StringBuilder url = new StringBuilder("http://api.host.example/mobile/api")
                    .append("/favorites/dinner/")
                    .append(dinnerDetail.getIsFavorite() > 0 ? "remove/" : "add/")
                    .append(Uri.encode(dinnerId));
            HashMap<String, String> map = new HashMap<>();
            map.put("token", MyApplication.getInstance().getToken());
            HttpUtils.postEncodedMap(url.toString(), map).enqueue(new DinnerDetailCallback(this));
        }
    }

    final void addMenuItems(List<MenuListBean> rules, LinearLayout.LayoutParams menuLayoutParams) {
        // Each menu entry adds two views to dinnerLayout, a title and then its content. Both use
        // the caller's shared layout params, and existing children are kept.
        for (MenuListBean t : rules) {
            TextView titleText = new TextView(getBaseContext());
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(t.getTitle());
            // Only the title gets top padding of gap_10, which separates one entry from the
            // previous one.
            titleText.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gap_10), 0, 0);
            titleText.setTextColor(getResources().getColor(R.color.main_color));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt16)));
            titleText.setLayoutParams(menuLayoutParams);
            dinnerLayout.addView(titleText);
            TextView cotext = new TextView(getBaseContext());
            cotext.setText(t.getContent());
            cotext.setGravity(Gravity.CENTER);
            cotext.setTextColor(getResources().getColor(R.color.default_txt_color));
            cotext.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt14)));
            cotext.setLayoutParams(menuLayoutParams);
            dinnerLayout.addView(cotext);
        }
    }

    final void setupAmenities(List<AmenitiesrelationBean> entities, LinearLayout.LayoutParams amenitiesLayoutParams) {
        AmenitiesRelationAdapter adapter = new AmenitiesRelationAdapter(this, this, R.layout.layout_item_amenitiesrelation, entities);
        amenitiesGridView.setAdapter(adapter);
    }

    final void fillRuleInfo(DinnerDetailDataBean bean) {
        // An empty or "0" end-order time shows the first cut-off text with "不限". Any other value
        // is placed into the second text.
        if (TextUtils.isEmpty(bean.getEndOrderTime()) || "0".equals(bean.getEndOrderTime())) {
            ((TextView) findViewById(R.id.tv_cutof_time)).setText(getResources().getString(R.string.cut_time_1).replace("%1$", "不限"));
        } else {
            ((TextView) findViewById(R.id.tv_cutof_time)).setText(getResources().getString(R.string.cut_time_2).replace("%1$", bean.getEndOrderTime()));
        }

        ((TextView) findViewById(R.id.tv_duration_time)).setText(getResources().getString(R.string.duration_time_1).replace("%1$", bean.getDuringTime()));
        ((TextView) findViewById(R.id.tv_booking_information)).setText(
                (bean.getPreOrder() == 0) ? R.string.dinner_information_str2 : R.string.dinner_information_str1);
        ((TextView) findViewById(R.id.tv_transportion)).setText(getResources().getString(R.string.dinner_tran_str).replace("%1$", TextUtils.isEmpty(bean.getTransportation()) ? "" : bean.getTransportation()));
        ((TextView) findViewById(R.id.tv_parking)).setText(getResources().getString(R.string.dinner_park_str).replace("%1$", TextUtils.isEmpty(bean.getParking()) ? "" : bean.getParking()));
    }

    /**
     * Forwards SSO authorization results to the share SDK's handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is looked up by request code. Results for requests the share SDK did not
        // register find no handler and are passed over.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
