/*
 * Shows the details of one custom-made dinner order and the actions the user can take on it.
 * onCreate reads the order id and order type from the intent, wires the click listeners, and posts
 * a detail request whose reply is handled by CustomOrderDetailCallback. bindOrderData renders the
 * shared detailData field, choosing between the chef-dinner and theme-dinner panels, and then
 * updateActionButtons decides which of the pay/comment, call and invite controls appear. Every
 * click handler reads detailData, so they all depend on that field having been filled first.
 * Sharing runs through ShareUtils and two dialogs whose buttons also route into onClick, and the
 * single call field holds the latest request, which onDestroy cancels.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CustomOrderDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.OrderShareBean;
import com.alvorio.com.alvorio.bean.RedBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class CustomOrderPaymentDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private TextView orderStatusView;

    private TextView dinnerNameView;

    private TextView dinnerIntroView;

    private CircleImageView orderImage;

    private Button inviteButton;

    private TextView themeNameView;

    private TextView themeIntroView;

    private ImageView themeImage;

    private RelativeLayout dinnerLayout;

    private RelativeLayout themeLayout;

    private TextView saveView;

    private TextView orderTimeView;

    private TextView addressView;

    private TextView priceView;

    private TextView countView;

    private TextView realPriceView;

    private TextView createTimeView;

    private TextView remarkView;

    private Button detailButton;

    /**
     * Holds only the most recent request, whether the detail load or the lucky-package creation,
     * so onDestroy can cancel just that one.
     */
    private Call call;

    private Dialog redDialog;

    /**
     * Set by showRedDialog and read when the red dialog's confirm button is tapped, so it is only
     * meaningful after that dialog has been shown.
     */
    private String redShareUrl;

    private Dialog shareDialog;

    private LoadingLayout loadingLayout;

    private RelativeLayout addressLayout;

    private String orderId;

    /**
     * Defaults to 0 when the extra is absent; the value 1 suppresses the comment button, the call
     * view and the invite button in updateActionButtons.
     */
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order_paymentdetail);

        initViews();

        initListeners();

        loadOrderDetail();
    }

    private void initViews() {
        // The same id is later sent to the server under the dinnerId key; it is null if the
        // launching intent did not supply it.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", 0);

        ((TextView) findViewById(R.id.title)).setText("订单详情");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        orderStatusView = (TextView) findViewById(R.id.order_status);
        dinnerNameView = (TextView) findViewById(R.id.dinner_name);
        dinnerIntroView = (TextView) findViewById(R.id.tv_dinner_intro);
        inviteButton = (Button) findViewById(R.id.btn_send_invite);
        themeNameView = (TextView) findViewById(R.id.dinner_theme_name);
        themeIntroView = (TextView) findViewById(R.id.tv_dinner_theme_intro);
        themeLayout = (RelativeLayout) findViewById(R.id.rl_theme_dinner);
        saveView = (TextView) findViewById(R.id.iv_save);
        orderTimeView = (TextView) findViewById(R.id.tv_detail_order_time);
        addressView = (TextView) findViewById(R.id.tv_detail_order_address);
        priceView = (TextView) findViewById(R.id.tv_order_price);
        countView = (TextView) findViewById(R.id.tv_order_count_num);
        realPriceView = (TextView) findViewById(R.id.tv_order_real_price);
        createTimeView = (TextView) findViewById(R.id.tv_order_time);
        remarkView = (TextView) findViewById(R.id.tv_order_mark);
        themeImage = (ImageView) findViewById(R.id.order_theme_img);
        orderImage = (CircleImageView) findViewById(R.id.order_img);
        detailButton = (Button) findViewById(R.id.dinner_detail_btn);
        dinnerLayout = (RelativeLayout) findViewById(R.id.rl_dinner);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
    }

    private void initListeners() {
        findViewById(R.id.rl_dinner).setOnClickListener(new OpenDinnerDetailClickListener(this));
        dinnerLayout.setOnClickListener(this);
        themeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    private void loadOrderDetail() {
        // When the login check fails, the loading layout switches to its error state and no
        // request is sent.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
        } else {
            showLoading("获取中...");

            StringBuffer sb = new StringBuffer("http://api.dining.example/mobile/apiv2").append("/orders/customMade/detail");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", orderId);
            // Replaces any earlier request in call, so onDestroy only cancels this newest one.
            call = HttpUtils.postEncodedMap(sb.toString(), params);
            call.enqueue(new CustomOrderDetailCallback(this));
        }
    }

    /**
     * Package-visible rather than private, so code elsewhere in this package can switch the page
     * to its no-network error state.
     */
    final void showNoNetwork() {
        loadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }

    /**
     * Must be set before bindOrderData or any click handler runs, because none of them check it
     * for null.
     */
    CustomOrderDetailDataBean detailData;

    final void bindOrderData() {
        // Hides the loading indicator before the content is filled in.
        loadingLayout.setLoading(false);
        // An empty or null themeId marks a chef dinner, which uses the dinner panel; otherwise the
        // theme panel is shown and the other panel is hidden.
        if (TextUtils.isEmpty(detailData.getThemeId())) {
            dinnerLayout.setVisibility(View.VISIBLE);
            themeLayout.setVisibility(View.GONE);
            dinnerNameView.setText("" + detailData.getName());
            dinnerIntroView.setText(detailData.getIntroduce());
            ImageLoader.loadUrlWithPlaceholder(detailData.getHeadImageurl(), orderImage, R.mipmap.homeat_default);
        } else {
            dinnerLayout.setVisibility(View.GONE);
            themeLayout.setVisibility(View.VISIBLE);
            themeNameView.setText("" + detailData.getThemeTitle());
            themeIntroView.setText(detailData.getThemeDescription());
            // Only the first segment of the theme image value is used, and it is requested at
            // 80×60 dp converted to pixels for this device.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(AppUtils.getFirstSegment(detailData.getThemeImage()), DisplayUtil.dpToPx(80.0F), DisplayUtil.dpToPx(60.0F)), themeImage, R.mipmap.homeat_default);
        }
        //订单状态
        orderStatusView.setText(detailData.getStatusName() + "");
        //预定时间
        orderTimeView.setText("饭局时间：" + (TextUtils.isEmpty(detailData.getDinnertime()) ? "" : detailData.getDinnertime().substring(0, detailData.getDinnertime()
                .lastIndexOf(":"))));
        //预定地址
        addressView.setText("饭局地址：" + detailData.getAddress());
        //价格
        priceView.setText(detailData.getPrice() + "" + (TextUtils.isEmpty(detailData.getThemeUnit()) ? "元/人" : "元/" + detailData.getThemeUnit()));
        //人数
        countView.setText(detailData.getOrderCount() + "" + (TextUtils.isEmpty(detailData.getThemeUnit()) ? "人" : detailData.getThemeUnit()));
        ((TextView) findViewById(R.id.dinner_shop_name_tv)).setText(detailData.getShopName());

        // Because && binds tighter than ||, this reads as (orderType 0 and status 5) or status 4,
        // so status 4 shows the pay price for any orderType. Every other case shows the total
        // price.
        if (orderType == 0 && detailData.getCustomMadeOrderStatus() == 5 || detailData.getCustomMadeOrderStatus() == 4) {
            realPriceView.setText("¥" + detailData.getPayPrice() + "元");
        } else {
            realPriceView.setText("¥" + detailData.getTotalPrice() + "元");
        }
        createTimeView.setText("" + detailData.getCreatetime());
        if (TextUtils.isEmpty(detailData.getRemark())) {
            remarkView.setText("无备注");
        } else {
            remarkView.setText("" + detailData.getRemark());
        }

        // Transport details only appear for status 5; in every other case, and also when the HTML
        // is empty, the transport block is hidden.
        if (detailData.getCustomMadeOrderStatus() == 5) {
            String crmtransportation = detailData.getCrmtransportation();
            if (TextUtils.isEmpty(crmtransportation)) {
                findViewById(R.id.dinner_transpotion_lin).setVisibility(View.GONE);
            } else {
                WebView transtion_web = (WebView) findViewById(R.id.dinner_transportion_tv);
                // The HTML is rendered inline with no base URL, so any relative links in it cannot
                // resolve against a server.
                transtion_web.loadDataWithBaseURL(null, crmtransportation, "text/html", "utf-8", null);
                transtion_web.getSettings().setJavaScriptEnabled(false);
                transtion_web.setWebChromeClient(new WebChromeClient());
            }
        } else {
            findViewById(R.id.dinner_transpotion_lin).setVisibility(View.GONE);
        }

        updateActionButtons();
    }

    // 按订单状态切换支付、评价、邀请按钮
    private void updateActionButtons() {
        // The server status decides the buttons: 0 hides the detail button, -1 turns it into a pay
        // button, and 5 or 6 turns it into a comment button unless orderType is 1.
        Integer orderStatus = Integer.valueOf(detailData.getStatus());
        if (orderStatus == 0) {
            detailButton.setVisibility(View.GONE);
        } else if (orderStatus == -1) {
            detailButton.setText("立即支付");
            // The tag is what orderClick switches on, so the text and the tag must be set
            // together.
            detailButton.setTag(payTag);
            detailButton.setVisibility(View.VISIBLE);
        } else if (orderStatus == 5 || orderStatus == 6) {
            if (orderType == 1) {
                detailButton.setVisibility(View.GONE);
            } else {
                detailButton.setText("立即评价");
                detailButton.setTag(commentTag);
                detailButton.setVisibility(View.VISIBLE);
            }
        } else {
            detailButton.setVisibility(View.GONE);
        }

        // This only ever turns saveView on and never off, so for other statuses it keeps whatever
        // visibility the layout gives it.
        if ((orderStatus == 5 || orderStatus == 6 || orderStatus == 7) &&
                orderType != 1) {
            saveView.setVisibility(View.VISIBLE);
        }
        // The invite button is shown only for status 1 and only when orderType is not 1.
        if (orderStatus == 1) {
            if (orderType != 1)
                inviteButton.setVisibility(View.VISIBLE);
            else
                inviteButton.setVisibility(View.GONE);
        } else {
            inviteButton.setVisibility(View.GONE);
        }
    }

    /**
     * These tags must stay final with constant initializers so they can serve as case labels in
     * orderClick.
     */
    public final int commentTag = 3;
    public final int payTag = 4;

    public void orderClick(View view) {
        // Expects an Integer tag set by updateActionButtons; the detail button only gets one for
        // status -1, 5 or 6.
        int tag = (int) view.getTag();
        switch (tag) {
            case commentTag:
                startActivityForResult(new Intent(this, OrderCommentActivity.class).putExtra("orderId", detailData.getId()), 0);
                finish();
                break;
            case payTag:
                // The pay action branches on customMadeOrderStatus, not on status. A value of 3
                // reopens the reservation screen, 5 opens the comment screen, and any other value
                // builds the payment data and goes to the reservation detail screen.
                if (detailData.getCustomMadeOrderStatus() == 3) {
                    startActivity(new Intent(getBaseContext(), CustomDinnerReservationActivity.class).putExtra("dinnerDetailDatabean", detailData));
                } else if (detailData.getCustomMadeOrderStatus() == 5) {
                    startActivity(new Intent(getBaseContext(), OrderCommentActivity.class));
                } else {
                    Intent intent = new Intent(getBaseContext(), CustomDinnerReservationDetailActivity.class);
                    intent.putExtra("remark", detailData.getRemark());
                    intent.putExtra("orderTime", detailData.getDinnertime());
                    intent.putExtra("dinnerDetailDataBean", detailData);

                    // DinnerCreateOrderBeanData is an inner class, so an outer
                    // DinnerCreateOrderBean_v instance has to be made first just to construct it.
                    DinnerCreateOrderBean_v.DinnerCreateOrderBeanData data = new DinnerCreateOrderBean_v().new DinnerCreateOrderBeanData();
                    data.id = detailData.getId();
                    data.wxId = detailData.getWxid();
                    data.wxnoncestr = detailData.getWxnoncestr();
                    data.wxsign = detailData.getWxsign();
                    data.wxtimestamp = detailData.getWxtimestamp();
                    data.wxurl = detailData.getWxurl();
                    // The Alipay order id is carried in the orderId field, next to the WeChat
                    // payment fields copied above.
                    data.orderId = detailData.getAlipayOrderId();
                    intent.putExtra("promoPrice", detailData.getPromoPrice());
                    intent.putExtra("dinnerCreateOrderBean_v", data);
                    intent.putExtra("totalPrice", "" + detailData.getPayPrice());
                    intent.putExtra("personNum", Integer.valueOf(detailData.getOrderCount()));
                    startActivity(intent);
                }
                break;
        }
    }

    public void callShop() {
        // ACTION_CALL dials straight away, so it needs the CALL_PHONE permission. When that
        // permission has not been granted, it is requested with request code 1 and no call is
        // placed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailData.getServiceCall()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                callShop();
                break;
            case R.id.home_click:
            case R.id.dinner_shop_name_tv:
                openChefDetail();
                break;
            case R.id.rl_theme_dinner:
                Intent intent = new Intent(getBaseContext(), ThemeDinnerDetailActivity.class);
                intent.putExtra("cookId", detailData.getThemeId());
                startActivity(intent);
                break;
            case R.id.rl_dinner:
                Intent intent1 = new Intent(getBaseContext(), ChefDetailActivity.class);
                intent1.putExtra("shopName", detailData.getShopName());
                intent1.putExtra("cookId", detailData.getChefId());
                startActivity(intent1);
                break;
            case R.id.rl_address:
                Intent intent2 = new Intent(getBaseContext(), MarkerActivity.class);
                intent2.putExtra("latitude", detailData.getLatitude());
                intent2.putExtra("longtitude", detailData.getLongitude());
                // The map marker gets the theme title for theme dinners and the dinner name
                // otherwise, which matches the panel choice made in bindOrderData.
                if (!TextUtils.isEmpty(detailData.getThemeId())) {
                    intent2.putExtra("title", detailData.getThemeTitle());
                } else {
                    intent2.putExtra("title", detailData.getName());
                }
                intent2.putExtra("address", detailData.getAddress());
                startActivity(intent2);
                break;
            case R.id.btn_send_invite:
                startActivity(
                        new Intent(getBaseContext(), PrivateCustomShareActivity.class)
                                .putExtra("shareDetail",
                                        new OrderShareBean(
                                                detailData.getThemeTitle(),
                                                detailData.getDinnertime(),
                                                AppUtils.getFirstSegment(detailData.getThemeImage()),
                                                detailData.getAddress(),
                                                detailData.getName(), 1, detailData.getShareUrl()
                                        )
                                )
                );
                break;
            case R.id.share:
                // The "%1$" placeholder in the share text is replaced with the shop name, or with
                // an empty string when there is no shop name. The share content is prepared first,
                // and the dialog then lets the user pick a target.
                ShareUtils.shareToWeChat(detailData.getShareUrl(), "味坊-" + detailData.getShopName(), getResources().getString(R.string.order_share).replace("%1$", TextUtils
                        .isEmpty(detailData.getShopName()) ? "" : detailData.getShopName()), detailData.getHeadImageurl(), R.mipmap.share_icon);
                showShareDialog();
                break;
            case R.id.lin_red_wx:
                // shareDialog is only assigned in showShareDialog, so these buttons only work once
                // that dialog has been built.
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
            case R.id.img_delete:
                redDialog.dismiss();
                break;
            case R.id.btn_confirm:
                redDialog.dismiss();
                // Shares the lucky-package link stored by showRedDialog, with the dinner name put
                // into the title placeholder and a local drawable as the image.
                ShareUtils.shareToWeChat(redShareUrl, getResources().getString(R.string.red_share_title).replace("%1$", TextUtils
                        .isEmpty(detailData.getName()) ? "" : detailData.getName()), getResources().getString(R.string.red_share_content), null, R.drawable
                        .red_share_img);
                showShareDialog();
                break;
        }
    }

    private void openChefDetail() {
        startActivity(new Intent(getBaseContext(), ChefDetailActivity.class).putExtra("cookId", detailData.getChefId()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is RESULT_OK and requestCode 0 is the comment screen, so a finished
        // comment hides the comment button.
        if (-1 == resultCode && requestCode == 0) {
            detailButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the call field with loadOrderDetail, so a pending detail request is no longer
     * reachable for cancelling once this one starts.
     */
    final void createLuckPackage(String orderId) {
        StringBuffer sb = new StringBuffer("http://api.dining.example/mobile/apiv2").append("/luckPackege/createPackege");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new LuckPackageCallback(this));
    }

    /**
     * Fills the two prompt lines by replacing "%1$" with the gift amount and the share-friend
     * amount, and both dialog buttons route their clicks to onClick.
     */
    final void showRedDialog(RedBean.RedDataBean bean) {
        redShareUrl = bean.getShareLuckyPackageUrl();
        redDialog = new Dialog(this, R.style.Theme_dialog);
        redDialog.setContentView(R.layout.view_dialog_red);
        Window window = redDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.red_anim_style);

        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog is stretched to the full screen width and sized to its content in height, and
        // the same is done for the share dialog.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        redDialog.findViewById(R.id.img_delete).setOnClickListener(this);
        redDialog.findViewById(R.id.btn_confirm).setOnClickListener(this);

        ((TextView) redDialog.findViewById(R.id.tv_red_promt)).setText(getResources().getString(R.string.red_promt).replace("%1$", "" + bean
                .getGift_money_amount()));
        ((TextView) redDialog.findViewById(R.id.tv_red_share)).setText(getResources().getString(R.string.red_description).replace("%1$", "" + bean
                .getShare_friend_amount()));
        redDialog.show();
    }

    private void showShareDialog() {
        // A new dialog is built on every call and replaces the reference in shareDialog, so
        // onClick always dismisses the latest one.
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.address_anim_style);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // Touches outside the dialog do not close it, so the user has to pick a target or press
        // cancel.
        shareDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest in-flight request so its reply is not processed after the activity
        // has been torn down.
        if (call != null)
            call.cancel();
    }
}
