/*
 * Chef detail screen that loads one chef's profile and shows its sections: base info, tags and
 * counts, goods, theme dinners, kitchen photos, featured dishes, address, past dinners and
 * comments. onCreate binds the views, takes the chef id from the intent extra or from a deep-link
 * URI, builds the API and presenter, and asks the presenter to load the data. The presenter calls
 * back through the ChefDetailView methods. showChefDetail stores the bean in shopDetail, which
 * every section renderer and click handler then reads. Each renderer hides its section when the
 * bean has no data for it. Liking runs as a round trip: onClick records the previous favourite
 * state in wasFavorite, the presenter sends add or remove, and onDataLoaded flips the local state
 * and like count.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.ChefDetailActivityApi;
import com.alvorio.com.alvorio.bean.ChefDetailBean;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.presenter.ChefDetailPresenter;
import com.alvorio.com.alvorio.ui.adapter.ChefGoodsListAdapter;
import com.alvorio.com.alvorio.ui.adapter.ChefThemeDinnerAdapter;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter2;
import com.alvorio.com.alvorio.ui.adapter.DinnerHistoryAdapter;
import com.alvorio.com.alvorio.ui.adapter.DinnerPhotoAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.ChefDetailView;
import com.alvorio.com.alvorio.widget.FlowLayout;
import com.alvorio.com.alvorio.widget.LoadingDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollListView;
import com.alvorio.com.alvorio.widget.WrapContentLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 厨师页面
 */
public class ChefDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, ChefDetailView {

    /**
     * Maximum number of comments shown inline; showComments cuts the list to this many items.
     */
    private static final int COMMENT_PAGE = 3;

    @Bind(R.id.share)
    ImageView shareBtn;//分享按钮
    @Bind(R.id.tv_shop_introduce)
    TextView tv_shop_introduce;
    @Bind(R.id.tv_dinner_time)
    TextView tv_shopname;
    @Bind(R.id.iv_cover_img)
    ImageView iv_cover_img;
    @Bind(R.id.iv_usericon)
    ImageView headImg;
    @Bind(R.id.ll_tags)
    FlowLayout ll_tags;
    @Bind(R.id.lv_feature_list)
    NoScrollListView feature_lv;    //厨师的精选菜式
    @Bind(R.id.lv_dinner_comment_list)
    NoScrollListView comment_lv;    //评论列表
    @Bind(R.id.lv_chef_goods_list)
    NoScrollListView goods_lv;      //自制商品
    @Bind(R.id.lv_theme_dinner)
    NoScrollListView dinner_lv;     //主题晚餐列表
    @Bind(R.id.environment_vp)
    ViewPager environment_vp;       //环境
    @Bind(R.id.dinner_history_rv)
    RecyclerView history_lv;        //历史晚餐
    @Bind(R.id.tv_like)
    TextView tv_like;
    @Bind(R.id.vp_hint_content_tv)
    TextView vp_hind_tv;            //环境介绍
    @Bind(R.id.tv_order_count)
    TextView orderCountTv;          //订单数量
    @Bind(R.id.tv_like_count)
    TextView likeCountTv;           //喜欢数
    @Bind(R.id.tv_comment_count)
    TextView commentCountTv;        //评论数
    @Bind(R.id.environment_num)
    TextView enviromentCountTv;     //环境图片数量
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.evaluation_txt)
    TextView evaluation_txt;
    @Bind(R.id.tv_chef_goods)
    TextView tv_chef_goods;
    @Bind(R.id.tv_theme_dinner)
    TextView tv_theme_dinner;
    @Bind(R.id.img_address_map)
    ImageView img_address_map;      //地址图片
    @Bind(R.id.tv_dinner_address)
    TextView tv_dinner_address;     //地址
    @Bind(R.id.rel_address)
    RelativeLayout rel_address;     //地址布局
    @Bind(R.id.address_line_bottom)
    View address_line_bottom;
    @Bind(R.id.adress_txt)
    TextView adress_txt;
    @Bind(R.id.chef_goods_list_line)
    View chef_goods_list_line;
    @Bind(R.id.chef_theme_dinner_line)
    View chef_theme_dinner_line;
    /**
     * Retrofit-style service created in init and handed only to the presenter.
     */
    private ChefDetailActivityApi chefApi;
    /**
     * Stays null until init builds it; loadData, toggleFavorite and the custom-order branch all
     * check it before use.
     */
    ChefDetailPresenter chefPresenter;
    /**
     * Favourite state captured just before a like toggle is sent; onDataLoaded reads it to decide
     * whether to add or remove one like locally.
     */
    private boolean wasFavorite = true;
    /**
     * Chef id sent to the presenter for loading and favouriting; a deep-link URI overrides the
     * intent extra.
     */
    private String cookId;
    /**
     * Created anew on each share tap; the dialog's button cases in onClick dismiss it, so they
     * only run after showShareDialog.
     */
    private Dialog shareDialog;
    /**
     * Set by showChefDetail. Until then it is null, and only the share and like handlers check for
     * that.
     */
    ChefDetailBean shopDetail;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the view lookups find the inflated
        // layout, and init must follow the bind because every init step uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);

        init();
    }

    /**
     * The order matters: parseIntentData runs after initViews so a deep-link id replaces the
     * extra, and the presenter must exist before loadData, which does nothing while it is null.
     */
    private void init() {
        initViews();
        parseIntentData();
        initListeners();
        chefApi = ApiFactory.create(ChefDetailActivityApi.class, "");
        chefPresenter = new ChefDetailPresenter(chefApi, this);
        loadData();
    }

    private void initViews() {
        cookId = getIntent().getStringExtra("cookId");
        // The loading layout stays in its loading state until showChefDetail clears it or an error
        // callback replaces it.
        mLoadingLayout.setLoading(true);
        // Past dinners scroll horizontally; the layout manager class is the project's
        // WrapContentLinearLayoutManager.
        history_lv.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        history_lv.setHasFixedSize(true);
        // Sizes the cover image to a 16:9 box from the screen width: on a 1080 px wide screen the
        // height is 1080 × 9 / 16 = 607.5, truncated to 607.
        iv_cover_img.getLayoutParams().height = (int) (DisplayUtil.getScreenWidth() * 9.0f / 16.0f);

        title.setText("");
        tv_like.setOnClickListener(this);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setFocusableInTouchMode(true);
        shareBtn.requestFocus();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        // Only ACTION_VIEW intents carry a URI; for these the last path segment is the chef id, so
        // a path ending in /chef/42 gives cookId "42". A VIEW intent with no data keeps the
        // extra's value.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri uri = intent.getData();
            if (uri != null) {
                final String cookId = uri.getLastPathSegment();
                this.cookId = cookId;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both screen views and the share dialog's buttons, because showShareDialog
        // registers this activity as their listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share://分享
                // Sharing needs the loaded bean, so taps before the data arrives are ignored.
                if (shopDetail == null) break;
                // The share title is the shop name with "" appended, and the text is the
                // alvorio_share string with every "%1$" replaced by the shop name, or removed when
                // the name is empty. The share content is prepared first, then the dialog lets the
                // user pick the target.
                ShareUtils.shareToWeChat(shopDetail.getShareContent(), shopDetail.getBaseInfo().getShopName() + "",
                        getResources().getString(R.string.alvorio_share).replace("%1$", TextUtils.isEmpty(shopDetail.getBaseInfo().getShopName()) ? "" : shopDetail.getBaseInfo().getShopName()), shopDetail.getBaseInfo().getConverurl(), R.mipmap.share_icon);
                showShareDialog();
                MobclickAgent.onEvent(getBaseContext(), "hostshare");
                break;
            // Tapping the comment count and the more-comments button both open the full evaluation
            // list, passing the shop's user id as "shopId".
            case R.id.tv_comment_count://评论
            case R.id.more_comment_btn://more 评论
                startActivity(new Intent(getBaseContext(), ShopEvaluationActivity.class).putExtra("shopId", shopDetail.getUserId()));
                break;
            case R.id.tv_like://喜欢
                // An empty token means no logged-in user, so the like is not sent and the login
                // screen opens with loginFlag 1.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
                } else if (shopDetail != null) {
                    // Stores the state before the toggle; onDataLoaded needs it because shopDetail
                    // is only changed after the server call succeeds.
                    wasFavorite = shopDetail.getIsFavorite() > 0 ? true : false;
                    toggleFavorite();
                    MobclickAgent.onEvent(getBaseContext(), "hostsave");
                }
                break;
            case R.id.shop_detail_custom_btn://点我定制
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
                } else {
                    // With no theme dinners, no open times or no presenter, the tap opens the
                    // private-custom screen for this chef with pcStatus 1. Otherwise it starts an
                    // order through the presenter with the theme dinners and open times.
                    if (shopDetail.getThemeDinner() == null || shopDetail.getThemeDinner().size() <= 0
                            || shopDetail.getOpenTime() == null || shopDetail.getOpenTime().size() <= 0
                            || chefPresenter == null) {
                        startActivity(new Intent(getBaseContext(), NewPrivateCustomActivity.class).putExtra("cookerId", cookId).putExtra("pcStatus", 1));
                        MobclickAgent.onEvent(getBaseContext(), "hostcustombutton");
                    } else {
                        // In this branch the open-time list is already known to be non-empty, so
                        // checkOpenTime returns true and shows no toast.
                        if (checkOpenTime()) {
                            chefPresenter.startWriteOrder(this, shopDetail.getThemeDinner(), shopDetail.getOpenTime());
                        }
                    }
                }

                break;
            case R.id.lin_red_wx://微信分享
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.lin_red_wx_friend://微信朋友圈
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, this);
                break;
            case R.id.btn_share_cancel://取消分享
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * 收藏或取消收藏厨师
     */
    private void toggleFavorite() {
        // The action is chosen from the current flag: a positive isFavorite sends "remove", and
        // zero or negative sends "add".
        if (chefPresenter != null) {
            chefPresenter.collectChef(cookId, shopDetail.getIsFavorite() > 0 ? "remove" : "add");
        }
    }

    @Override
    public void showChefDetail(ChefDetailBean bean) {
        shopDetail = bean;
        mLoadingLayout.setLoading(false);
        dismissLoading();
        showShareButton();
        showBaseInfo();
        showGoods();
        showThemeDinners();
        showEnvironment();
        showMenu();
        showAddress();
        showHistoryDinners();
        showComments();
        updateLikeState();

    }

    @Override
    public void onDataLoaded() {
        EventBus.getDefault().post(new SavedAlvorio());
        // wasFavorite false means "add" was sent: the flag becomes 1 and the like count goes up by
        // one, so 12 becomes 13. The else branch is the reverse, with -1 and one fewer like.
        if (!wasFavorite) {
            shopDetail.setIsFavorite(1);
            shopDetail.getBaseInfo().setLikeCount(shopDetail.getBaseInfo().getLikeCount() + 1);
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.likecount_str).replace("%1$", shopDetail.getBaseInfo().getLikeCount() + ""));
            // Shrinks only the single character fourth from the end of the formatted text to the
            // default_dimen_txt11 size; for a 10-character string that is index 6. The text must
            // have at least 4 characters or setSpan throws.
            ss1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt11)), ss1.length() - 4, ss1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            likeCountTv.setText(ss1);
            updateLikeState();

        } else {
            shopDetail.setIsFavorite(-1);
            shopDetail.getBaseInfo().setLikeCount(shopDetail.getBaseInfo().getLikeCount() - 1);
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.likecount_str).replace("%1$", shopDetail.getBaseInfo().getLikeCount() + ""));
            ss1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt11)), ss1.length() - 4, ss1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            likeCountTv.setText(ss1);
            updateLikeState();

        }
    }

    @Override
    public void showLoading() {
        // The loading dialog can be cancelled with Back; see showLoadingDialog.
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Swaps the loading layout to the no-network message and image; its retry listener, set in
     * initListeners, is the way back.
     */
    public void showNetworkError() {
        dismissLoading();
        mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }

    @Override
    public void showError(String msg) {
        // Shows the same no-network state as showNetworkError, and also shows the server's message
        // as a toast.
        dismissLoading();
        mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        ToastUtils.showToast(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    private void initListeners() {
        // Each listener is given this activity; loadData and checkOpenTime are package-private, so
        // code in this package can call them.
        mLoadingLayout.setRetryListener(new ChefDetailRetryListener(this));
        environment_vp.addOnPageChangeListener(new ChefDetailPageListener(this));
        goods_lv.setOnItemClickListener(new ChefDetailGoodsClickListener(this));
        dinner_lv.setOnItemClickListener(new ChefDetailThemeClickListener(this));
    }

    /**
     * 加载页面数据
     */
    final void loadData() {
        // Does nothing until init has built the presenter.
        if (chefPresenter != null) {
            chefPresenter.loadChefDetail(cookId);
        }
    }

    private void showShareDialog() {
        // A new dialog is built on every call and stored in shareDialog, replacing the previous
        // reference.
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window dialogWindow = shareDialog.getWindow();
        // The dialog is pinned to the bottom of the screen at full width, with height fitted to
        // its content and its own window animation.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.address_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The three buttons route back to onClick, where each case dismisses the dialog first.
        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // This is set after show(); the dialog then closes only through its buttons or Back, not
        // by tapping outside it.
        shareDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 头像部分
     */
    private void showBaseInfo() {
        // The whole block, including tags and counts, is skipped when base info is missing;
        // showTags and showCounts are only called from here, so they can rely on base info being
        // present.
        if (shopDetail.getBaseInfo() != null) {
            // Appending "" turns a null name or introduction into the text "null" rather than
            // passing null to setText.
            tv_shopname.setText(shopDetail.getBaseInfo().getName() + "");
            tv_shop_introduce.setText(shopDetail.getBaseInfo().getIntroduce() + "");

            // The avatar is requested at the pixel size of default_gap60 in both width and height.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(shopDetail.getBaseInfo().getHeadImageurl(),
                    getResources().getDimensionPixelSize(R.dimen.default_gap60),
                    getResources().getDimensionPixelSize(R.dimen.default_gap60)), headImg, R.mipmap.default_icon);

            // The cover is requested at a 0.56 height-to-width ratio, close to the 9/16 (0.5625)
            // box sized in initViews.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(shopDetail.getBaseInfo().getConverurl(), 0.56f), iv_cover_img, R.drawable.alvorio_default);

            title.setText(shopDetail.getBaseInfo().getShopName());

            // The custom-order button is shown only when the flag is positive, which decides
            // whether its onClick case can fire at all.
            if (shopDetail.getBaseInfo().getCustom_order_flag() > 0) {
                findViewById(R.id.shop_detail_custom_btn).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shop_detail_custom_btn).setVisibility(View.GONE);
            }
            evaluation_txt.setText(shopDetail.getBaseInfo().getEnvironmentText());
            showTags(shopDetail.getBaseInfo().getTags());
            showCounts();
        }
    }

    /**
     * 商品列表
     */
    private void showGoods() {
        // An empty or missing goods list hides the list, its heading and its divider together; the
        // theme dinner section below does the same.
        if (shopDetail.getGoods() != null && shopDetail.getGoods().size() > 0) {
            ChefGoodsListAdapter adapter = new ChefGoodsListAdapter(getBaseContext(), shopDetail.getGoods());
            adapter.setListener(new ChefDetailGoodsSelectListener(this));
            goods_lv.setAdapter(adapter);

        } else {
            goods_lv.setVisibility(View.GONE);
            tv_chef_goods.setVisibility(View.GONE);
            chef_goods_list_line.setVisibility(View.GONE);
        }
    }

    /**
     * 主题晚餐列表
     */
    private void showThemeDinners() {
        if (shopDetail.getThemeDinner() != null && shopDetail.getThemeDinner().size() > 0) {
            ChefThemeDinnerAdapter dinnerAdapter = new ChefThemeDinnerAdapter(getBaseContext(), shopDetail.getThemeDinner());
            dinnerAdapter.setBuyListener(new ChefDetailThemeSelectListener(this));
            dinner_lv.setAdapter(dinnerAdapter);
        } else {
            dinner_lv.setVisibility(View.GONE);
            tv_theme_dinner.setVisibility(View.GONE);
            chef_theme_dinner_line.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否有点餐时间
     */
    final boolean checkOpenTime() {
        boolean startWrite = false;
        if (shopDetail.getOpenTime() != null && shopDetail.getOpenTime().size() != 0) {
            startWrite = true;
        } else {
            ToastUtils.showToast(getApplicationContext(), "该定制已售罄，期待下次开放", Toast.LENGTH_SHORT);
        }
        return startWrite;
    }

    private void showCounts() {
        // All three counts use the same format: the resource string with "%1$" replaced by the
        // number, and the character fourth from the end shrunk. For example, an ordered count of 0
        // is written as "0".
        SpannableString ss1 = new SpannableString(getResources().getString(R.string.pay_str).replace("%1$", shopDetail.getBaseInfo().getOrderedCount() + ""));
        ss1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt11)), ss1.length() - 4, ss1.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderCountTv.setText(ss1);

        SpannableString ss2 = new SpannableString(getResources().getString(R.string.likecount_str).replace("%1$", shopDetail.getBaseInfo().getLikeCount() + ""));
        ss2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt11)), ss2.length() - 4, ss2.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeCountTv.setText(ss2);

        SpannableString ss4 = new SpannableString(getResources().getString(R.string.commentcount_str).replace("%1$", shopDetail.getCommentNum() + ""));
        ss4.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt11)), ss4.length() - 4, ss4.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentCountTv.setText(ss4);
    }

    /**
     * 环境部分
     */
    private void showEnvironment() {
        // The pager shows the kitchen images, and the hint text shows the first image's
        // description only when it is non-empty.
        if (shopDetail.getKitchenImage() != null && shopDetail.getKitchenImage().size() > 0) {
            DinnerPhotoAdapter enviromentAdapter = new DinnerPhotoAdapter(this, shopDetail.getKitchenImage(), false);
            environment_vp.setAdapter(enviromentAdapter);
            if (!TextUtils.isEmpty(shopDetail.getKitchenImage().get(0).description)) {
                vp_hind_tv.setVisibility(View.VISIBLE);
                vp_hind_tv.setText(shopDetail.getKitchenImage().get(0).description);
                vp_hind_tv.setAlpha(1.0f);
            }

            // The counter starts at the first page, so 5 images show "1/5".
            enviromentCountTv.setText("1/" + shopDetail.getKitchenImage().size());
        } else {
            // The evaluation text is looked up by id here even though it is also bound to
            // evaluation_txt; both refer to the same view.
            environment_vp.setVisibility(View.GONE);
            findViewById(R.id.evaluation_txt).setVisibility(View.GONE);
            findViewById(R.id.environment_line).setVisibility(View.GONE);
            enviromentCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 精选菜
     */
    private void showMenu() {
        if (shopDetail.getMenu() != null && shopDetail.getMenu().size() > 0) {
            // The adapter receives this activity twice, once as the context and once as a second
            // argument, together with the item layout and the menu list.
            DinnerFeatureAdapter featureAdapter = new DinnerFeatureAdapter(this, this, R.layout.item_alvorio_detail_feature, shopDetail.getMenu());
            feature_lv.setAdapter(featureAdapter);

        } else {
            feature_lv.setVisibility(View.GONE);
            findViewById(R.id.dinner_history_line).setVisibility(View.GONE);
            findViewById(R.id.feature_dishs_txt).setVisibility(View.GONE);
        }
    }

    /**
     * 地址
     */
    private void showAddress() {
        if (shopDetail.getAddress() != null) {
            // The map size is added with "&", so the stored map URL must already carry a query
            // string for the result to be a valid URL.
            ImageLoader.loadUrlWithPlaceholder(new StringBuffer(shopDetail.getAddress().getMapImageUrl()).append("&size=500*200").toString(), img_address_map, R.mipmap.homeat_default);
            tv_dinner_address.setText(shopDetail.getAddress().getAddress());
        } else {
            address_line_bottom.setVisibility(View.GONE);
            img_address_map.setVisibility(View.GONE);
            rel_address.setVisibility(View.GONE);
            adress_txt.setVisibility(View.GONE);
        }
    }

    /**
     * 查看地址
     */

    public void mapClick(View view) {
        // Passes the coordinates, chef name and address to the map screen. The latitude/longitude
        // keys are spelled "latitude" and "longtitude", and the receiver must use the same
        // spellings.
        startActivity(new Intent(getBaseContext(), MarkerActivity.class)
                .putExtra("latitude", shopDetail.getAddress().getLatitude())
                .putExtra("longtitude", shopDetail.getAddress().getLongitude())
                .putExtra("title", shopDetail.getBaseInfo().getName())
                .putExtra("address", shopDetail.getAddress().getAddress()));
        MobclickAgent.onEvent(getBaseContext(), "dinnerlocation");

    }

    /**
     * 历史晚餐部分
     */
    private void showHistoryDinners() {
        // Builds one list with regular past dinners first and custom-made ones after them; the
        // section is hidden only when both sources are empty or missing.
        ArrayList<FoodDinnerDetailDataBean.DinnerData> historyDinner = new ArrayList<>();
        if (shopDetail.getHistoryDinner() != null && shopDetail.getHistoryDinner().size() > 0) {
            historyDinner.addAll(shopDetail.getHistoryDinner());
        }
        if (shopDetail.getHistoryCustomMadeDinner() != null && shopDetail.getHistoryCustomMadeDinner().size() > 0) {
            historyDinner.addAll(shopDetail.getHistoryCustomMadeDinner());
        }
        if (historyDinner.size() > 0) {
            DinnerHistoryAdapter historyAdapter = new DinnerHistoryAdapter(this, historyDinner);
            history_lv.setAdapter(historyAdapter);

        } else {
            history_lv.setVisibility(View.GONE);
            findViewById(R.id.dinner_history_txt).setVisibility(View.GONE);
            findViewById(R.id.dinner_comment_line).setVisibility(View.GONE);
        }
    }

    /**
     * 评论部分
     */
    private void showComments() {
        if (shopDetail.getComment() != null && shopDetail.getComment().size() > 0) {
            // The more-comments button appears only when the server's total is above 3, whatever
            // the size of the returned list.
            if (shopDetail.getCommentNum() > 3) {
                findViewById(R.id.more_comment_btn).setVisibility(View.VISIBLE);
            }
            // At most COMMENT_PAGE items are shown: 2 comments are used as they are, and 5 become
            // subList(0, 3). subList is a view over the bean's list, not a copy.
            CommentAdapter2 commentAdapter = new CommentAdapter2(this, shopDetail.getComment().size() < COMMENT_PAGE ? shopDetail.getComment() : shopDetail.getComment().subList(0, 3));
            comment_lv.setAdapter(commentAdapter);
        } else {
            findViewById(R.id.search_comment_line).setVisibility(View.GONE);
            findViewById(R.id.more_comment_btn).setVisibility(View.GONE);
            findViewById(R.id.dinner_commnet_txt).setVisibility(View.GONE);
            comment_lv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示特色标签，通过代码动态添加TextView
     *
     * @param tags 要展示的标签
     */
    private void showTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            // One TextView is made per comma-separated part, so "spicy,home" gives two tags; an
            // empty or null string adds none. The views are added to ll_tags without removing
            // existing children.
            String[] tages = tags.split(",");
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every tag shares this one LayoutParams object, with margins given in raw pixels.
            params.setMargins(10, 5, 10, 5);
            for (int i = 0; i < tages.length; i++) {
                TextView v = new TextView(this);
                v.setText(tages[i]);
                v.setBackgroundResource(R.drawable.food_detail_label_bg);
                v.setTextColor(Color.WHITE);
                v.setLayoutParams(params);
                // The dimension's pixel size is converted to a dp value and then applied as sp, so
                // the tag text follows the default_dimen_txt13 size.
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, (DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt13))));
                v.setGravity(Gravity.CENTER);
                ll_tags.addView(v);
            }
        }
    }

    protected void showLoadingDialog(String msg, boolean canBack) {
        // A new dialog is created only when none exists or the current one is not showing, so
        // repeated calls never stack dialogs; loadingDialog is a field this class does not
        // declare.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.pop_dialog, msg, canBack, false);
            if (canBack) {
                // When the dialog can be dismissed with Back, a cancel listener tied to this
                // activity is attached.
                loadingDialog.setOnCancelListener(new ChefDetailCancelListener(this));
            }
            loadingDialog.show();
        }
    }

    private void showShareButton() {
        shareBtn.setVisibility(View.VISIBLE);
    }

    final void hideShareButton() {
        shareBtn.setVisibility(View.GONE);
    }

    public void updateLikeState() {
        // A positive isFavorite shows the outlined style with main-colour text and the success
        // string; zero or negative shows the filled style with white text and the prompt string.
        if (shopDetail.getIsFavorite() > 0) {
            tv_like.setBackgroundResource(R.drawable.main_color_nofull_drawable);
            tv_like.setTextColor(getResources().getColor(R.color.main_color));
            tv_like.setText(R.string.like_success_str);
        } else {
            tv_like.setBackgroundResource(R.drawable.main_color_full_drawable);
            tv_like.setTextColor(getResources().getColor(R.color.white));
            tv_like.setText(R.string.like_click_str);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng SSO handler registered for this request code, so the
        // social SDK receives the authorisation result of a share; other request codes get no
        // handler and are ignored here.
        SocializeConfig config = SocializeConfig.getSocializeConfig();
        UMSsoHandler ssoHandler = config.getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
