/*
 * Shows one goods order fetched by its id and lets the user pay a pending order or review a
 * received one. onCreate binds the views, then posts the token and order id to the detail
 * endpoint; once orderDetail holds the response, showOrderDetail fills the screen and
 * getStatusText decides whether the action button appears. Tapping the action opens a bottom
 * dialog with three mutually exclusive pay choices, and confirming routes to the Alipay task, the
 * WeChat helper or a wallet balance request. For the wallet, showYuePayDialog compares the balance
 * with the order total before a wallet payment can be sent.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.GoodsOrderDetailMobile;
import com.alvorio.com.alvorio.callback.RetryListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.PayOrderUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;
import com.alvorio.com.alvorio.wxapi.WxPayHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Serves as click listener for its own layout and both dialogs, as check listener for the three
 * pay-type boxes, and as the RetryListener stored in WXPayEntryActivity.payListener.
 */
public class GoodsPaymentDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RetryListener {
    Handler handler = new AlipayResultHandler3(this);
    private Dialog payTypeDialog;
    private CheckBox yueCheckBox;
    private CheckBox wxCheckBox;
    private CheckBox alipayCheckBox;
    Dialog yuePayDialog;
    private Button yuePayButton;
    private TextView costDescriptionView;
    private TextView surplusView;
    private TextView needPayView;
    private TextView realUseView;
    private CircleImageView avatarImage;
    private LinearLayout costClickLayout;
    private TextView goodsNameView;
    private TextView goodsStatusView;
    private ImageView goodsImage;
    private TextView receivingView;
    private TextView remarkView;
    private TextView freightView;
    private TextView countView;
    private TextView unitPriceView;
    private TextView totalPriceView;
    private TextView orderNoView;
    private TextView phoneView;
    private TextView timeView;
    private Button statusButton;
    private RelativeLayout dinnerLayout;
    /**
     * Read from the "orderId" intent extra; stays null if the extra is absent and is then posted
     * as-is in every request.
     */
    private String orderId;
    LoadingLayout loadingLayout;
    /**
     * Null until assigned outside this class's own methods; showOrderDetail, getStatusText,
     * orderClick, the rl_dinner click, both pay paths and bindYuePayDialog all dereference it, so
     * they must run only after it is set.
     */
    GoodsOrderDetailMobile orderDetail;

    /**
     * Static forwarder so code holding only an activity reference can open the wallet dialog with
     * a fetched balance.
     */
    static void access$5600(GoodsPaymentDetailActivity activity, Cost.CostBean bean) {
        activity.showYuePayDialog(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_paymentdetail);
        // Views must be bound before initListeners, which uses dinnerLayout and loadingLayout, and
        // before the request, whose loading state goes through loadingLayout.
        this.initViews();
        this.initListeners();
        this.requestOrderDetail();
    }

    private void initViews() {
        this.orderId = this.getIntent().getStringExtra("orderId");
        // The shared title bar's share icon is hidden but keeps its space because INVISIBLE is
        // used rather than GONE.
        this.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.title)).setText("订单详情");
        this.loadingLayout = this.findViewById(R.id.loading_layout);
        dinnerLayout = this.findViewById(R.id.rl_dinner);
        goodsNameView = this.findViewById(R.id.tv_goods_name);
        goodsStatusView = this.findViewById(R.id.tv_goods_status);
        goodsImage = this.findViewById(R.id.img_goods);
        receivingView = this.findViewById(R.id.goods_receving_value);
        remarkView = this.findViewById(R.id.goods_remark_value);
        freightView = this.findViewById(R.id.tv_goods_freight);
        countView = this.findViewById(R.id.tv_goods_num);
        unitPriceView = this.findViewById(R.id.tv_goods_unit_price);
        totalPriceView = this.findViewById(R.id.tv_allprice_value);
        orderNoView = this.findViewById(R.id.tv_goods_orderno);
        phoneView = this.findViewById(R.id.tv_order_phone);
        timeView = this.findViewById(R.id.tv_order_time);
        statusButton = this.findViewById(R.id.goods_status_btn);
    }

    private void initListeners() {
        dinnerLayout.setOnClickListener(this);
        this.loadingLayout.setRetryListener(new GoodsPaymentDetailRetryListener(this));
    }

    final void requestOrderDetail() {
        // Without a login the request is skipped and the loading layout shows the params_fail
        // error instead, so no token-less call is sent.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            this.loadingLayout.showError(this.getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }

        this.showLoading("获取中...");
        // Posts the session token plus orderId as form fields; the response is handled by
        // GoodsPaymentDetailCallback.
        StringBuffer buffer = new StringBuffer("http://api.shop.example/mobile/apiv2").append("/orders/goods/detail");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", MyApplication.getInstance().getToken());
        param.put("orderId", orderId);
        HttpUtils.postEncodedMap(buffer.toString(), param).enqueue(new GoodsPaymentDetailCallback(this));
    }

    /**
     * Precondition: orderDetail is non-null; clearing the loading state first reveals the content
     * beneath it.
     */
    final void showOrderDetail() {
        this.loadingLayout.setLoading(false);
        goodsNameView.setText(orderDetail.getTitle());
        goodsStatusView.setText(this.getStatusText());
        receivingView.setText(orderDetail.getAddress());
        // A null or empty remark becomes "" rather than being passed to setText.
        remarkView.setText(TextUtils.isEmpty(orderDetail.getRemark()) ? "" : orderDetail.getRemark());
        freightView.setText(orderDetail.getItemTitle());
        countView.setText("x" + orderDetail.getOrderCount());
        unitPriceView.setText("￥" + orderDetail.getItemPrice());
        totalPriceView.setText("￥" + orderDetail.getTotalPrice());
        orderNoView.setText(orderDetail.getOutTraceNo());
        phoneView.setText(orderDetail.getMobile());

        String time = orderDetail.getCreatetime();
        // Requests a square image sized to the gap_40 dimension, with homeat_default as the
        // placeholder while loading or on failure.
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(orderDetail.getProperties_image(),
                this.getResources().getDimensionPixelSize(R.dimen.gap_40)), goodsImage, R.mipmap.homeat_default);
        // Drops everything from the last colon on, so "12:30:45" is shown as "12:30"; a non-empty
        // time is expected to contain a colon, since lastIndexOf would return -1 otherwise.
        if (!TextUtils.isEmpty(time))
            timeView.setText(time.substring(0, time.lastIndexOf(":")));
        else
            timeView.setText("");
    }

    private String getStatusText() {
        String statusString = "";
        // Also has a side effect on statusButton: only -1 (awaiting payment, labelled pay) and 2
        // (received, labelled review) make it visible, and no case hides it; any unlisted status
        // yields an empty string.
        switch (orderDetail.getStatus()) {
            case -2:
                statusString = "付款超时已取消";
                break;
            case -1:
                statusString = "等待付款";
                statusButton.setText("支付");
                statusButton.setVisibility(View.VISIBLE);
                break;
            case 0:
                statusString = "已支付";
                break;
            case 1:
                statusString = "已发货";
                break;
            case 2:
                statusString = "已收货（待评价）";
                statusButton.setText("评价");
                statusButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusString = "已评价";
                break;
        }
        return statusString;
    }

    /**
     * Action-button handler: status -1 opens the pay-type dialog, status 2 opens the review screen
     * with request code 0, and every other status does nothing.
     */
    public void orderClick(View view) {
        if (orderDetail.getStatus() == -1) {
            this.showPayTypeDialog();
        } else if (orderDetail.getStatus() == 2) {
            this.startActivityForResult(new Intent(this, OrderCommentActivity.class)
                    .putExtra("orderId", orderId), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the review screen; a successful review hides the button so it cannot
        // be submitted twice.
        if (RESULT_OK == resultCode && requestCode == 0)
            statusButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for the screen and both dialogs, since every clickable view in them
        // registers this activity.
        switch (v.getId()) {
            case R.id.rl_dinner:
                // The numeric goods id is turned into a String by concatenating with "" because
                // the detail screen receives it as a string extra.
                Intent intent = new Intent(this, GoodsDetailActivity.class).putExtra("goodsId", orderDetail.getGoodsId() + "");
                this.startActivity(intent);
                break;
            case R.id.rl_wx_pay:
                // Tapping a whole row checks its box; onCheckedChanged then clears the other two.
                wxCheckBox.setChecked(true);
                break;
            case R.id.rl_alipay:
                alipayCheckBox.setChecked(true);
                break;
            case R.id.rel_yuepay:
                yueCheckBox.setChecked(true);
                break;
            case R.id.btn_cancel:
                payTypeDialog.dismiss();
                break;
            case R.id.advance_btnadd_type:
                this.confirmPayment();
                break;
            case R.id.cost_click_lin:
                this.startActivity(new Intent(this, MyCostActivity.class));
                break;
            case R.id.btn_yuepay:
                yuEpayClick();
                break;
            default:
                break;
        }
    }

    private void showPayTypeDialog() {
        // Built once and reused, so the checkbox fields and listeners are wired on first display
        // only and the previous selection survives reopening.
        if (payTypeDialog == null) {
            payTypeDialog = new Dialog(this, R.style.Theme_dialog);
            payTypeDialog.setContentView(R.layout.dialog_goods_select_paytype);

            Window window = payTypeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.address_anim_style);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // These three fields stay null until this first build, so onCheckedChanged and
            // confirmPayment can only run after the dialog has been shown.
            yueCheckBox = payTypeDialog.findViewById(R.id.yue_checkbox);
            wxCheckBox = payTypeDialog.findViewById(R.id.wx_checkbox);
            alipayCheckBox = payTypeDialog.findViewById(R.id.zfb_ckeck);

            yueCheckBox.setOnCheckedChangeListener(this);
            wxCheckBox.setOnCheckedChangeListener(this);
            alipayCheckBox.setOnCheckedChangeListener(this);
            payTypeDialog.findViewById(R.id.rl_wx_pay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.rl_alipay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.rel_yuepay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.advance_btnadd_type).setOnClickListener(this);
        }

        payTypeDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps at most one box checked. setChecked only notifies when the state changes, so
        // re-checking the tapped box adds no callback, and the unchecks arrive with isChecked
        // false and fall through, which prevents recursion. Unchecking the only checked box leaves
        // none selected.
        switch (buttonView.getId()) {
            case R.id.wx_checkbox:
                if (isChecked) {
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                }
                break;
            case R.id.zfb_ckeck:
                if (isChecked) {
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                }
                break;
            case R.id.yue_checkbox:
                if (isChecked) {
                    yueCheckBox.setChecked(true);
                    wxCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                }
                break;
        }
    }

    private void confirmPayment() {
        // Dismissed before dispatching so the chosen flow's loading view or dialog is not shown
        // under it.
        payTypeDialog.dismiss();
        // Alipay takes precedence over WeChat; if neither is checked, including when no box is
        // checked at all, the wallet path runs.
        if (alipayCheckBox.isChecked()) {
            this.payWithAlipay();
        } else if (wxCheckBox.isChecked()) {
            this.payWithWechat();
        } else {
            this.requestWalletInfo();
        }
    }

    private void requestWalletInfo() {
        this.showLoading("获取钱包信息...");
        // The loading view is shown before this token check, and the wallet lookup is only posted
        // with a non-empty token.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            this.startActivity(new Intent(this.getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
        } else {
            StringBuffer buffer = new StringBuffer("http://api.shop.example/mobile/apiv2").append("/wallet/baseInfo");
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("token", MyApplication.getInstance().getToken());
            // GoodsPaymentCostCallback receives the wallet info; the balance reaches
            // showYuePayDialog through the static forwarder or a direct call.
            HttpUtils.postEncodedMap(buffer.toString(), param).enqueue(new GoodsPaymentCostCallback(this));
        }
    }

    private void yuEpayClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            this.startActivity(new Intent(this.getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
        } else {
            // Pays the current order from the wallet balance; the outcome goes to
            // GoodsPaymentDetailCallback2.
            this.showLoading("正在支付...");
            StringBuffer buffer = new StringBuffer("http://www.shop.example/eatathome/mobile/api").append("/orders/payByWallet");
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("token", MyApplication.getInstance().getToken());
            param.put("orderId", orderId);
            HttpUtils.postEncodedMap(buffer.toString(), param).enqueue(new GoodsPaymentDetailCallback2(this));
        }
    }

    private void showInsufficientBalanceHint(TextView textView) {
        SpannableString spanString = new SpannableString("您当前余额不足，请立即充值或使用其它方式支付！");
        // Indexes 9 to 13 with EXCLUSIVE_EXCLUSIVE cover the four characters 9–12 ("立即充值",
        // recharge now), which get the accent colour and the txt_18 size.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.alvorio_color)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt_18));
        spanString.setSpan(ab, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }

    /**
     * Title is used as both subject and body, and the total price is converted with String.valueOf
     * before being placed in the order string.
     */
    private void payWithAlipay() {
        // 订单
        String orderInfo = PayOrderUtils.buildOrderInfo(orderDetail.getTitle(), orderDetail.getTitle(), String.valueOf(orderDetail.getTotalPrice()),
                "YOUR_ALIPAY_PARTNER_ID", "seller@shop.example", orderDetail.getOutTraceNo(), orderDetail.getAlipayNotifyUrl());

        // 对订单做签名
        String sign = PayOrderUtils.sign(orderInfo);
        try {
            // The signature is URL-encoded before being quoted into payInfo; the catch never runs
            // in practice because every Java platform must support UTF-8.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Final form is orderInfo&sign="<encoded signature>"&<sign type pair>, so the quotes
        // around the signature are part of the string.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayOrderUtils.getSignType();
        AlipayPayTask payTask = new AlipayPayTask(this, payInfo);
        // The pay task runs on its own thread so the main thread is not blocked while the payment
        // call is in progress.
        new Thread(payTask).start();
    }

    private void payWithWechat() {
        WxPayHelper payHepler = new WxPayHelper(this);
        payHepler.pay(orderDetail.getPrepay_id(), orderDetail.getNoncestr(), orderDetail.getTimestamp(), orderDetail.getSign());
        // Registers this activity in the static field so onRetry can be invoked through
        // WXPayEntryActivity once the pay request has been made.
        WXPayEntryActivity.payListener = this;
    }

    final void showYuePayDialog(Cost.CostBean balanceObj) {
        // Built lazily once like the pay-type dialog; the view fields used by bindYuePayDialog are
        // only assigned here, so binding must follow this block.
        if (yuePayDialog == null) {
            yuePayDialog = new Dialog(this, R.style.Theme_dialog);
            yuePayDialog.setContentView(R.layout.dialog_yuepay);
            Window window = yuePayDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.address_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            avatarImage = yuePayDialog.findViewById(R.id.iv_user_avatar);
            yuePayButton = yuePayDialog.findViewById(R.id.btn_yuepay);
            costDescriptionView = yuePayDialog.findViewById(R.id.cost_discrepiton);
            surplusView = yuePayDialog.findViewById(R.id.tv_surplus);
            needPayView = yuePayDialog.findViewById(R.id.tv_need_pay);
            realUseView = yuePayDialog.findViewById(R.id.tv_real_use);
            costClickLayout = yuePayDialog.findViewById(R.id.cost_click_lin);

            yuePayDialog.findViewById(R.id.btn_yuepay).setOnClickListener(this);
            costClickLayout.setOnClickListener(this);
        }
        // Rebound on every show so a reused dialog always reflects the balance just fetched.
        this.bindYuePayDialog(balanceObj);

        yuePayDialog.show();
    }

    private void bindYuePayDialog(Cost.CostBean balanceObj) {
        ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(), avatarImage, R.mipmap.default_icon);
        // This text is a placeholder; both branches below overwrite costDescriptionView.
        costDescriptionView.setText(balanceObj.wallet.surplus + "元");
        realUseView.setText(balanceObj.wallet.surplus + "元");
        needPayView.setText(orderDetail.getTotalPrice() + "元");
        // Both amounts pass through String.valueOf so BigDecimal works on their decimal text, not
        // a binary expansion; for example a balance of 50.5 and a total of 60 give -9.5, shown as
        // "-9.5元".
        BigDecimal surplus = new BigDecimal(String.valueOf(balanceObj.wallet.surplus)).subtract(new BigDecimal(String.valueOf(orderDetail.getTotalPrice())));
        surplusView.setText(surplus.toPlainString() + "元");

        // A negative difference means the balance cannot cover the order; exactly zero counts as
        // enough.
        if (surplus.signum() < 0) {
            GoodsPaymentDetailActivity.this.showInsufficientBalanceHint(costDescriptionView);
            yuePayButton.setEnabled(false);
            // The recharge row is clickable only when the balance is short, and the pay button is
            // disabled and greyed in that case.
            costClickLayout.setEnabled(true);
            yuePayButton.setBackgroundColor(getResources().getColor(R.color.grey));
        } else {
            costDescriptionView.setText("您当前余额充足，可以立即使用余额支付！");
            yuePayButton.setEnabled(true);
            costClickLayout.setEnabled(false);
            yuePayButton.setBackgroundColor(getResources().getColor(R.color.alvorio_color));
        }
    }

    @Override
    public void onRetry() {
        // Shows the payment-success text, sets the global unread count to 1 and hides the action
        // button so the paid order cannot be paid again.
        ToastUtils.showToast(this.getBaseContext(), "支付成功", Toast.LENGTH_SHORT);
        AppConstants.unreadCount = 1;
        statusButton.setVisibility(View.GONE);
    }
}
