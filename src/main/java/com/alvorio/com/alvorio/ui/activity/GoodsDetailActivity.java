/*
 * Shows one goods item. The item id comes from the launching intent, a POST for it is enqueued,
 * and GoodsDetailCallback, which is given this activity, receives the response; bindGoodsDetail
 * then fills the page from the goodsDetail field. A bottom dialog for choosing a specification and
 * a quantity is built on first use. It shares selectedIndex, orderNum and its view fields with
 * selectItem, addOrderNum, cutOrderNum and onClick, which passes the chosen item, count and title
 * to GoodsWriteOrderActivity. One onClick switch serves the page, the specification dialog and the
 * share dialog, and a scroll listener fades in the top bar.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_item;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_property;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter;
import com.alvorio.com.alvorio.ui.adapter.ImagePagerAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.LoadingDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.MyScrollView;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 商品详情界面
 *
 */
public class GoodsDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private ImageView goodsImage;// 商品图片
    private ViewPager imagePager;// 轮播图片
    private LinearLayout docLayout;// 小圆点布局
    private LinearLayout propertiesLayout;// 商品属性布局
    private NoScrollListView commentList;// 评论列表
    private TextView priceView;
    private TextView personNumView;
    private NoScrollGridView typeGrid;
    private Button addButton;
    private Button cutButton;
    ImageView backButton;
    ImageView shareButton;
    private ImageView userIcon;// 大厨头像
    View topBackground;
    private MyScrollView scrollView;
    private Dialog shareDialog;
    private Dialog selectTypeDialog;
    TextView titleView;
    LoadingLayout loadingLayout = null;// 加载页

    private String goodsId;// 商品id
    GoodsDetailMobile goodsDetail;// 商品信息
    private CommonAdapter<GoodsDetailMobile_item> typeAdapter;// 选择商品类型
    private TextView advanceConfirmView;// 立即预定

    /**
     * -1 means no specification is chosen; otherwise it indexes goodsDetail.getItems(), and the
     * order button will not proceed while it is -1.
     */
    int selectedIndex = -1;// 选中的商品类型索引
    private boolean isBuy;// 是否购买
    /**
     * orderNum is kept between 1 and this value by addOrderNum and cutOrderNum.
     */
    private int maxOrderNum = 99;// 最大订单数
    private int orderNum = 1;// 订单数量

    /**
     * The request in flight, kept so that cancelling the loading dialog can also cancel it.
     */
    Call call;
    /**
     * Set in initListeners to 150dp in pixels.
     */
    float scrollThreshold;// 触发工具栏变化的滚动阈值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // initViews runs before readIntentData, so an id from a view URI replaces the goodsId
        // extra that initViews reads; both must run before loadGoodsDetail, which sends goodsId.
        initViews();
        readIntentData();
        initListeners();
        loadGoodsDetail();
    }

    private void readIntentData() {
        //读取Intent信息
        Intent intent = getIntent();
        // For an ACTION_VIEW launch the last path segment of the data URI is the id; a null URI
        // leaves the extra's value in place.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                goodsId = uri.getLastPathSegment();
            }
        }
    }

    private void initViews() {
        goodsId = getIntent().getStringExtra("goodsId");
        // When true, bindGoodsDetail opens the specification dialog as soon as the data is bound.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.showLoading(true);
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        docLayout = (LinearLayout) findViewById(R.id.doc_lin);
        topBackground = findViewById(R.id.top_bg);
        userIcon = (ImageView) findViewById(R.id.iv_usericon);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.back);
        goodsImage = (ImageView) findViewById(R.id.img_goods_detail);
        commentList = (NoScrollListView) findViewById(R.id.lv_dinner_comment_list);
        advanceConfirmView = (TextView) findViewById(R.id.tv_advance_confirm);
        propertiesLayout = (LinearLayout) findViewById(R.id.lin_goods_detail);
        titleView = (TextView) findViewById(R.id.title);

        shareButton.setFocusableInTouchMode(true);
        shareButton.requestFocus();
        backButton.setOnClickListener(this);
        // The carousel is made square, as tall as the screen is wide, and the introduction image
        // is 10dp less than the screen width.
        imagePager.getLayoutParams().height = (int) DisplayUtil.getScreenWidth();
        goodsImage.getLayoutParams().height = (int) (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(10.0F));
    }

    private void initListeners() {
        loadingLayout.setRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadGoodsDetail();
            }
        });
        scrollThreshold = DisplayUtil.dpToPx(150.0F);
        // 滚动视图监听
        scrollView.setOnScrollViewListener(new MyScrollView.ScrollChangeListener() {

            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past the threshold the bar is fully opaque and the title is shown. Below it the
                // alpha rises linearly and the title stays hidden; with a 300px threshold, a
                // scroll of 150px gives alpha 0.5.
                if (y > scrollThreshold) {
                    titleView.setVisibility(View.VISIBLE);
                    topBackground.setAlpha(1);
                } else {
                    float scrollScale = (float) y / (float) scrollThreshold;
                    topBackground.setAlpha(scrollScale);
                    titleView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Needs goodsDetail to be set, since it is read throughout without a null check.
     */
    protected void bindGoodsDetail() {
        loadingLayout.showLoading(false);// 隐藏加载页
        //判断商品销售状态
        if ((!TextUtils.isEmpty(goodsDetail.getFrom_date()) && AppUtils.isBeforeNow(
                goodsDetail.getFrom_date(), "yyyy-MM-dd HH:mm:ss"))
                || (!TextUtils.isEmpty(goodsDetail.getTo_date()) && !AppUtils.isBeforeNow(
                goodsDetail.getTo_date(), "yyyy-MM-dd HH:mm:ss"))
                || (goodsDetail.getStatus() != 0)) {

            // Any one of three conditions disables the confirm button, relabels it and hides the
            // add-specification area: a non-empty from date for which AppUtils.isBeforeNow returns
            // true, a non-empty to date for which it returns false, or a non-zero status.
            advanceConfirmView.setEnabled(false);
            advanceConfirmView.setText("已售罄");
            advanceConfirmView.setBackgroundColor(getResources().getColor(R.color.light_grey_v1));
            findViewById(R.id.view_addtype_top).setVisibility(View.GONE);
            findViewById(R.id.frl_add_type).setVisibility(View.GONE);
        }
        if (goodsDetail.getExclusive_flag() > 0)
            findViewById(R.id.tv_exclusive_flag).setVisibility(View.VISIBLE);
        // 商品名称和价格
        ((TextView) findViewById(R.id.dinner_price)).setText(goodsDetail.getSubtitle());
        ((TextView) findViewById(R.id.dinner_name)).setText(goodsDetail.getTitle());
        //商品介绍
        ((TextView) findViewById(R.id.tv_dinner_description)).setText(goodsDetail.getDescription());
        // A non-zero cooker id shows the cook's avatar, nickname and introduction; the avatar URL
        // is built for the default_gap60 size in both dimensions.
        if (goodsDetail.getCooker_id() != 0) { // 私厨
            // 头像Icon和厨师介绍
            ImageLoader.loadUrlWithPlaceholder(
                    AppUtils.buildImageUrlBySize(goodsDetail.getShop_headImage(), getResources().getDimensionPixelSize(R.dimen.default_gap60),
                            getResources().getDimensionPixelSize(R.dimen.default_gap60)), userIcon, R.mipmap.default_icon);
            ((TextView) findViewById(R.id.tv_person_time)).setText(goodsDetail.getShop_nickName());
            ((TextView) findViewById(R.id.tv_person_introduce)).setText(goodsDetail.getShop_introduce());
        } else {// 公共商品
            // With a zero cooker id the cook section and its bottom separator are hidden instead.
            userIcon.setVisibility(View.GONE);
            findViewById(R.id.tv_person_time).setVisibility(View.GONE);
            findViewById(R.id.tv_person_introduce).setVisibility(View.GONE);
            findViewById(R.id.view_addtype_bottom).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_information)).setText(goodsDetail.getBook_info());
        //商品轮播图
        if (!TextUtils.isEmpty(goodsDetail.getHead_image())) {
            // head_image holds comma-separated URLs, so "a.jpg,b.jpg" gives two pages and a dot
            // count of two.
            List<String> urls = Arrays.asList(goodsDetail.getHead_image().split(","));
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getBaseContext(), urls);
            // docLayout is emptied before a new SmallDotIndicator is given it along with the URL
            // count.
            docLayout.removeAllViews();
            imagePager.addOnPageChangeListener(new SmallDotIndicator(urls.size(), docLayout,
                    getBaseContext()));
            imagePager.setAdapter(imageAdapter);
        }
        // 绑定商品属性
        bindProperties(goodsDetail.getProperties());
        // 绑定商品介绍图片
        ImageLoader.loadUrlWithPlaceholder(goodsDetail.getProperties_image(), goodsImage, R.mipmap.homeat_default);
        // 商品评论
        if (goodsDetail.getComments() != null && goodsDetail.getComments().size() > 0) {
            // The more-comments entry appears once the total count reaches 3. The count text is
            // made by replacing the literal %1$ in goods_comment_num_str, not by string
            // formatting.
            if (goodsDetail.getCommentsNumber() >= 3) {
                findViewById(R.id.search_comment_line).setVisibility(View.VISIBLE);
                findViewById(R.id.more_comment_btn).setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.tv_comment_count)).setText(getResources().getString(
                    R.string.goods_comment_num_str).replace("%1$", goodsDetail.getCommentsNumber() + ""));
            findViewById(R.id.tv_comment_count).setVisibility(View.VISIBLE);
            findViewById(R.id.information_line).setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);
            // At most the first three comments are listed. With five comments, subList(0, 3) keeps
            // indexes 0 to 2; with two, the whole list is used.
            CommentAdapter commentAdapter = new CommentAdapter(this,
                    goodsDetail.getComments().size() < 3 ? goodsDetail.getComments() : goodsDetail
                            .getComments().subList(0, 3));
            commentList.setAdapter(commentAdapter);
        }
        if (isBuy)
            showSelectTypeDialog();
    }

    /**
     * 绑定商品属性
     */
    private void bindProperties(ArrayList<GoodsDetailMobile_property> properties) {
        // A null or empty list leaves propertiesLayout as it is. Otherwise the layout is rebuilt
        // with one inflated row per property, its title followed by a full-width colon, then its
        // value.
        if (properties != null && properties.size() > 0) {
            propertiesLayout.removeAllViews();
            LayoutInflater factory = LayoutInflater.from(this);
            for (GoodsDetailMobile_property prop : properties) {
                View view = factory.inflate(R.layout.layout_goods_detail_msg, null);
                ((TextView) view.findViewById(R.id.tv_goods_detail_name)).setText(prop.getTitle()
                        + "：");
                ((TextView) view.findViewById(R.id.tv_goods_detail_msg)).setText(prop.getValue());
                propertiesLayout.addView(view);
            }
        }
    }

    /**
     * 绑定商品规格列表
     */
    private void bindTypeItems() {
        ArrayList<GoodsDetailMobile_item> items = goodsDetail.getItems();
        // typeAdapter is created only when there are items, and it receives this activity twice
        // along with the item list.
        if (items != null && items.size() > 0) {
            typeAdapter = new GoodsDetailTimeAdapter(this, this, R.layout.item_goods_select_type, items);
            typeGrid.setAdapter(typeAdapter);
        }
    }

    /**
     * 选中/取消选中商品规格
     */
    void selectItem(int position) {
        // Tapping the chosen specification again clears the choice and hides the price. Tapping
        // another one selects it and shows its price, so index 1 priced 20 shows ￥20. The adapter
        // is refreshed afterwards so the grid can redraw the selection.
        if (position == selectedIndex){
            selectedIndex = -1;
            priceView.setVisibility(View.INVISIBLE);
        }else {
            selectedIndex = position;
            priceView.setVisibility(View.VISIBLE);
            priceView.setText("￥" + goodsDetail.getItems().get(selectedIndex).getPrice());
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 加载框
     */
    protected void showLoadingDialog(String strMsg, boolean cancelable) {
        // A new dialog is created only when none is showing, so repeated loads do not stack
        // dialogs. When the dialog is cancelable, cancelling it also cancels the pending call.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.pop_dialog, strMsg, cancelable, false);
            if (cancelable) {
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (call != null) {
                            call.cancel();
                        }
                        loadingDialog.dismiss();
                    }
                });
            }
            loadingDialog.show();
        }
    }

    final void updateShareButton() {
        // The share button is shown only when the detail has a non-empty share URL.
        if (TextUtils.isEmpty(goodsDetail.getShareUrl()))
            shareButton.setVisibility(View.GONE);
        else
            shareButton.setVisibility(View.VISIBLE);
    }

    final void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail() {
        //显示加载提示
        showLoadingDialog("加载中...", true);
        StringBuffer sb = new StringBuffer();
        // goodsId is URI-encoded and appended as the last path segment, and the user token goes
        // into the params map for HttpUtils.postEncodedMap.
        sb.append("http://api.foodshop.example/mobile/apiv2").append("/goods/").append(Uri.encode(goodsId));
        //发送请求
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // call is stored before enqueueing so that the loading dialog's cancel listener can reach
        // it.
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new GoodsDetailCallback(this));
    }

    /**
     * 显示选择商品规格的dialog
     */
    private void showSelectTypeDialog() {
        // 不能购买自己发布的商品
        if (String.valueOf(goodsDetail.getCooker_id()).equals(UserPrefs.getInstance(MyApplication.getInstance()).getUserId()))
            ToastUtils.showToast(MyApplication.getInstance(), "不能购买自己的商品", Toast.LENGTH_SHORT);
        else {
            //展示选择商品规格界面
            if (selectTypeDialog == null) {
                // Reached only when the cook id, as a string, differs from the logged-in user id.
                // The dialog and its view fields are made once and then reused, so the selection
                // and the count survive closing and reopening it.
                selectTypeDialog = new Dialog(this, R.style.Theme_dialog);
                selectTypeDialog.setContentView(R.layout.dialog_goods_select_type);
                Window window = selectTypeDialog.getWindow();
                window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.address_anim_style); // 添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                // priceView, typeGrid, addButton, cutButton and personNumView are assigned only
                // here, so selectItem and the quantity methods depend on this dialog having been
                // built.
                priceView = ((TextView) selectTypeDialog.findViewById(R.id.tv_goods_price));
                selectTypeDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
                selectTypeDialog.findViewById(R.id.advance_btnadd_type).setOnClickListener(this);
                ((TextView) selectTypeDialog.findViewById(R.id.tv_goods_name)).setText(goodsDetail.getTitle());
                typeGrid = ((NoScrollGridView) selectTypeDialog.findViewById(R.id.gv_goods_type));
                addButton = (Button) selectTypeDialog.findViewById(R.id.btn_order_add);
                cutButton = (Button) selectTypeDialog.findViewById(R.id.btn_order_cut);
                addButton.setOnClickListener(this);
                cutButton.setOnClickListener(this);
                personNumView = (TextView) selectTypeDialog.findViewById(R.id.order_person_num);
                bindTypeItems();
            }
            // Showing a window for an activity that is finishing can throw, so the dialog is shown
            // only while the activity is live.
            if (!isFinishing())
                selectTypeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from holding the destroyed
        // activity's window.
        if (selectTypeDialog != null)
            selectTypeDialog.dismiss();
    }

    /**
     * 增加订单数
     */
    private void addOrderNum() {
        // At 98, one tap gives 99 and disables add. From 1, the first tap gives 2 and enables cut
        // again.
        if (orderNum < maxOrderNum) {
            orderNum++;
            personNumView.setText(orderNum + "");
            if (orderNum == maxOrderNum)
                addButton.setEnabled(false);
            if (orderNum != 1)
                cutButton.setEnabled(true);
        }
    }

    /**
     * 减少订单数
     */
    private void cutOrderNum() {
        // At 2, one tap gives 1 and disables cut. Any decrement from 99 enables add again.
        if (orderNum > 1) {
            orderNum--;
            personNumView.setText(orderNum + "");
            if (orderNum == 1)
                cutButton.setEnabled(false);
            if (orderNum != maxOrderNum)
                addButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Before the detail has loaded, a share tap does nothing. Otherwise the first
                // head-image URL, or an empty string, is passed as the share image, then the
                // channel dialog opens.
                if (goodsDetail == null) break;
                //分享
                ShareUtils.shareToWeChat(goodsDetail.getShareUrl(), goodsDetail.getTitle(),
                        goodsDetail.getDescription(), TextUtils.isEmpty(goodsDetail.getHead_image()) ? ""
                                : goodsDetail.getHead_image().split(",")[0], R.mipmap.share_icon);
                showShareDialog();
                break;
            case R.id.btn_order_cut:
                cutOrderNum();
                break;
            case R.id.loading_tv:
                loadGoodsDetail();
                break;
            case R.id.btn_order_add:
                addOrderNum();
                break;
            case R.id.frl_add_type:
                showSelectTypeDialog();
                break;
            case R.id.iv_usericon:
                //进入大厨详细介绍界面
                Intent intent = new Intent(getBaseContext(), ChefDetailActivity.class);
                intent.putExtra("cookId", "" + goodsDetail.getCooker_id());
                startActivity(intent);
                break;
            case R.id.more_comment_btn:
                //进入商品评价界面
                startActivity(new Intent(getBaseContext(), GoodsCommentActivity.class)
                        .putExtra("goodsId", goodsDetail.getId()));
                break;
            // Booking opens the same specification dialog; the actual order starts from
            // advance_btnadd_type.
            case R.id.tv_advance_confirm:
                //计算商品金额，然后立即付款
                showSelectTypeDialog();
                break;
            case R.id.btn_cancel:
                //取消选择商品规格的dialog
                selectTypeDialog.dismiss();
                break;
            // Login is checked first and a specification choice second. Only when both pass is the
            // dialog closed and the chosen item, the count and the title sent to the order screen.
            case R.id.advance_btnadd_type:
                //提交选择商品的结果，然后进入下一步
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
                } else if (-1 == selectedIndex)
                    ToastUtils.showToast(getBaseContext(), "请选择产品规格", Toast.LENGTH_SHORT);
                else {
                    //进入确认订单界面
                    selectTypeDialog.dismiss();
                    Intent it = new Intent(getBaseContext(), GoodsWriteOrderActivity.class);
                    it.putExtra("goodsType", (Serializable) goodsDetail.getItems().get(selectedIndex));
                    it.putExtra("goodsNum", orderNum);
                    it.putExtra("goodsName", goodsDetail.getTitle());
                    startActivity(it);
                }
                break;
            case R.id.lin_red_wx:
                // shareDialog is set by showShareDialog, whose buttons are the only ones carrying
                // these ids.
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
     * 显示分享红包的dialog
     */
    private void showShareDialog() {
        // A fresh dialog is built on each share tap, and it replaces the previous one in
        // shareDialog.
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.address_anim_style); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to the Umeng SSO handler registered for this request code, if there
        // is one, so that social login authorisation can finish.
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        com.umeng.socialize.sso.UMSsoHandler ssoResultHandler = com.umeng.socialize.bean.SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoResultHandler != null) {
            ssoResultHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
