/*
 * Collects a purchase order for one goods item and takes payment for it. The item, count and name
 * come from the launching Intent. The item, count and total are shown, and the saved shipping
 * address is filled in. A bottom dialog offers three payment choices whose check boxes act as a
 * single choice; confirming it checks the address and posts the order. Server replies go to
 * callback objects that hold this activity. The reply path fills orderInfo and calls
 * submitPayment, which starts Alipay on a worker thread, starts WeChat through WxPayHelper, or
 * fetches wallet data for the balance dialog.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_item;
import com.alvorio.com.alvorio.bean.GoodsOrderPayMobile;
import com.alvorio.com.alvorio.callback.RetryListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.PayOrderUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;
import com.alvorio.com.alvorio.wxapi.WxPayHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;

public class GoodsWriteOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RetryListener {


    private TextView goodsNameView;//商品名称
    private TextView goodsNumView;//购买的数量
    private TextView goodsSpecView;//商品规格
    private TextView goodsPriceView;//商品单价
    private TextView goodsTotalView;//商品总价
    EditText addressEdit;
    private EditText remarksEdit;
    private Dialog payTypeDialog;
    Dialog yuePayDialog;
    private CheckBox wxCheckBox;
    private CheckBox zfbCheckBox;
    private CheckBox yueCheckBox;

    private GoodsDetailMobile_item goodsDetail;

    private int goodsNum;
    private String goodsName;
    private Button yuePayButton;
    private CircleImageView avatarView;
    private TextView costDescView, surplusView, needPayView, realUseView, discountView;
    private LinearLayout costClickLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_write_order);

        initViews();
        bindGoodsInfo();
        initEvents();
    }

    private void initViews() {
        // The item arrives as a Serializable extra under the key "goodsType". A missing "goodsNum"
        // extra gives 0, so the count and total would then show 0.
        goodsDetail = (GoodsDetailMobile_item) getIntent().getSerializableExtra("goodsType");
        goodsNum = getIntent().getIntExtra("goodsNum", 0);
        goodsName = getIntent().getStringExtra("goodsName");

        ((TextView) findViewById(R.id.title)).setText("填写订单");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);

        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        goodsNumView = (TextView) findViewById(R.id.tv_goods_num);
        goodsSpecView = (TextView) findViewById(R.id.tv_goods_spec);
        goodsPriceView = (TextView) findViewById(R.id.tv_goods_price);
        goodsTotalView = (TextView) findViewById(R.id.tv_goods_allPrice);
        addressEdit = (EditText) findViewById(R.id.edt_goods_address);
        remarksEdit = (EditText) findViewById(R.id.order_remarks);

        // Pre-fills the last saved address and puts the cursor after its last character so typing
        // appends to it.
        String address = UserPrefs.getInstance(MyApplication.getInstance()).getGoodsAddress();
        if (!TextUtils.isEmpty(address)) {
            addressEdit.setText(address);
            addressEdit.setSelection(address.length());
        }
    }

    /**
     * Reads goodsDetail and the views that initViews sets, so it must run after initViews.
     */
    private void bindGoodsInfo() {
        goodsNameView.setText(goodsName);
        goodsSpecView.setText(goodsDetail.getTitle());
        goodsPriceView.setText("￥" + goodsDetail.getPrice());
        goodsNumView.setText(goodsNum + "");
        // The price must be an integer string, or Integer.valueOf throws NumberFormatException.
        // For example, a price of "25" with a count of 3 shows "￥75".
        goodsTotalView.setText("￥" + (Integer.valueOf(goodsDetail.getPrice()) * goodsNum));

        TextView orderCountDesc = (TextView) findViewById(R.id.tv_goods_ordercount);
        String descStrTemplate = getResources().getString(R.string.goods_write_order_num);
        // String.replace is a literal match, not a format call, so every exact occurrence of "%1$"
        // in the template becomes the count.
        descStrTemplate = descStrTemplate.replace("%1$", goodsNum + "");
        orderCountDesc.setText(descStrTemplate);
    }

    private void initEvents() {
    }

    /**
     * The dialog and its views are built once, on the first call, and kept in fields. Later calls
     * only rebind the data and show the dialog again.
     */
    final void showYuePayDialog(Cost.CostBean costBean) {
        if (yuePayDialog == null) {
            yuePayDialog = new Dialog(this, R.style.Theme_dialog);
            yuePayDialog.setContentView(R.layout.dialog_yuepay);

            Window window = yuePayDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.address_anim_style);
            WindowManager.LayoutParams windowparams = window.getAttributes();
            windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowparams);

            avatarView = ((CircleImageView) yuePayDialog.findViewById(R.id.iv_user_avatar));
            discountView = (TextView) yuePayDialog.findViewById(R.id.dinner_discount_tv);
            yuePayButton = ((Button) yuePayDialog.findViewById(R.id.btn_yuepay));
            costDescView = ((TextView) yuePayDialog.findViewById(R.id.cost_discrepiton));
            surplusView = (TextView) yuePayDialog.findViewById(R.id.tv_surplus);
            needPayView = (TextView) yuePayDialog.findViewById(R.id.tv_need_pay);
            realUseView = (TextView) yuePayDialog.findViewById(R.id.tv_real_use);
            costClickLayout = (LinearLayout) yuePayDialog.findViewById(R.id.cost_click_lin);

            // Both the pay button and the recharge row send clicks to onClick, which tells them
            // apart by view id.
            yuePayDialog.findViewById(R.id.btn_yuepay).setOnClickListener(this);
            costClickLayout.setOnClickListener(this);

        }
        bindYuePayData(costBean);
        yuePayDialog.show();
    }

    /**
     * 绑定余额支付弹框数据
     */
    private void bindYuePayData(Cost.CostBean costBean) {
        ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(), avatarView, R.mipmap.default_icon);
        costDescView.setText(costBean.wallet.surplus + "元");
        realUseView.setText(costBean.wallet.surplus + "元");
        needPayView.setText(orderInfo.getTotalPrice() + "元");
        // Building each BigDecimal from the String form keeps the printed decimal digits. For
        // example, a balance of 50.5 and a total of 75 gives -24.5, which is shown as the
        // remaining balance.
        BigDecimal f = new BigDecimal(String.valueOf(costBean.wallet.surplus)).subtract(new BigDecimal(String.valueOf(orderInfo.getTotalPrice())));
        surplusView.setText(f.toPlainString() + "元");
        // A negative difference disables paying and enables the recharge row. A zero or positive
        // difference does the opposite, so exactly one of the two is active.
        if (f.signum() < 0) {
            showInsufficientBalance(costDescView);
            yuePayButton.setEnabled(false);
            costClickLayout.setEnabled(true);
            yuePayButton.setBackgroundColor(getResources().getColor(R.color.grey));
        } else {
            costDescView.setText("您当前余额充足，可以立即使用余额支付！");
            yuePayButton.setEnabled(true);
            costClickLayout.setEnabled(false);
            yuePayButton.setBackgroundColor(getResources().getColor(R.color.alvorio_color));
        }
    }


    private void createOrder() {
        // With no login token, the user is sent to LoginActivity with loginFlag 1 and no request
        // is made. The same guard opens fetchWalletInfo and yuEpayClick.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
        } else {
            showLoading("购买中...");
            StringBuffer url = new StringBuffer("http://api.shop.example/mobile/apiv2");
            url.append("/goods/create");

            HashMap<String, String> formKeyValues = new HashMap<>();
            formKeyValues.put("token", MyApplication.getInstance().getToken());
            formKeyValues.put("itemNo", goodsDetail.getGoods_item_no());
            formKeyValues.put("orderCount", goodsNum + "");
            // The address is sent as typed. The check in onClick trims it only to test whether it
            // is empty.
            formKeyValues.put("address", addressEdit.getText().toString());
            formKeyValues.put("remark", remarksEdit.getText().toString());

            // The reply is handled asynchronously by WriteOrderPayCallback. The loading indicator
            // shown above stays up until something dismisses it.
            HttpUtils.postEncodedMap(url.toString(), formKeyValues).enqueue(new WriteOrderPayCallback(this));
        }
    }

    /**
     * Holds the server's order reply. The wallet dialog, wallet payment, both third-party payments
     * and onRetry read it, so it must be set before any of them runs.
     */
    GoodsOrderPayMobile orderInfo;

    /**
     * Checks Alipay first, then WeChat, and treats anything else as wallet payment. The two
     * external flows dismiss the loading indicator before launching. The wallet path leaves it up
     * while the wallet request runs.
     */
    final void submitPayment() {
        if (zfbCheckBox.isChecked()) {
            dismissLoading();
            payWithAlipay();
        } else if (wxCheckBox.isChecked()) {
            dismissLoading();
            payWithWechat();
        } else {
            fetchWalletInfo();
        }
    }


    private void fetchWalletInfo() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
        } else {
            StringBuffer url = new StringBuffer("http://api.shop.example/mobile/apiv2");
            url.append("/wallet/baseInfo");

            HashMap<String, String> formKeyValues = new HashMap<>();
            formKeyValues.put("token", MyApplication.getInstance().getToken());

            // The wallet data reply goes to WriteOrderCostCallback. Its Cost.CostBean is the kind
            // of value that showYuePayDialog takes.
            HttpUtils.postEncodedMap(url.toString(), formKeyValues).enqueue(new WriteOrderCostCallback(this));
        }

    }

    private void yuEpayClick() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
            startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("loginFlag", 1));
        } else {
            showLoading("正在支付...");
            // Wallet payment posts to a different base path than order creation and wallet lookup,
            // and sends only the token and the orderId from orderInfo.
            StringBuffer url = new StringBuffer("http://www.shop.example/eatathome/mobile/api");
            url.append("/orders/payByWallet");

            HashMap<String, String> formKeyValues = new HashMap<>();
            formKeyValues.put("token", MyApplication.getInstance().getToken());
            formKeyValues.put("orderId", orderInfo.getOrderId());

            HttpUtils.postEncodedMap(url.toString(), formKeyValues).enqueue(new WriteOrderSubmitCallback(this));
        }
    }

    private void showInsufficientBalance(TextView view) {
        String content = "您当前余额不足，请立即充值或使用其它方式支付！";
        SpannableString s = new SpannableString(content);
        // Offsets 9 to 13 cover the four characters "立即充值" in content and stay inside the string.
        // Changing the text means recounting them.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.alvorio_color)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt_18)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    private void payWithAlipay() {
        // The local orderInfo string hides the orderInfo field here, so the field is reached
        // through this.orderInfo.
        String orderInfo = PayOrderUtils.buildOrderInfo(goodsName, goodsName, String.valueOf(this.orderInfo.getTotalPrice()), "YOUR_ALIPAY_PARTNER_ID", "seller@shop.example", this.orderInfo.getOutTraceNo(), this.orderInfo.getAlipayNotifyUrl());
        String sign = PayOrderUtils.sign(orderInfo);

        try {
            // The signature is URL-encoded before it is joined in. If encoding fails, the
            // exception is only printed and the raw signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The final payload is the order string, then &sign="…" with the encoded signature in
        // quotes, then the sign-type part.
        final String info = orderInfo + "&sign=\"" + sign + "\"" + "&" + PayOrderUtils.getSignType();
        WriteOrderAlipayTask runnable = new WriteOrderAlipayTask(this, info);
        // The pay task runs on a new Thread rather than on the UI thread.
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    private void payWithWechat() {
        WxPayHelper helper = new WxPayHelper(this);
        helper.pay(orderInfo.getPrepay_id(), orderInfo.getNoncestr(), orderInfo.getTimestamp(), orderInfo.getSign());
        // Stores this activity as a RetryListener in WXPayEntryActivity's static payListener
        // field. That field then holds a reference to it.
        WXPayEntryActivity.payListener = this;
    }


    /**
     * Built once and reused, like the wallet dialog. The three check boxes and their rows are
     * looked up here, so onCheckedChanged and the row clicks need this to have run first.
     */
    private void showPayTypeDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new Dialog(this, R.style.Theme_dialog);
            payTypeDialog.setContentView(R.layout.dialog_goods_select_paytype);

            Window window = payTypeDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.address_anim_style);
            WindowManager.LayoutParams windowparams = window.getAttributes();
            windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowparams);

            //选择支付方式模块
            yueCheckBox = (CheckBox) payTypeDialog.findViewById(R.id.yue_checkbox);
            wxCheckBox = (CheckBox) payTypeDialog.findViewById(R.id.wx_checkbox);
            zfbCheckBox = (CheckBox) payTypeDialog.findViewById(R.id.zfb_ckeck);
            yueCheckBox.setOnCheckedChangeListener(this);
            wxCheckBox.setOnCheckedChangeListener(this);
            zfbCheckBox.setOnCheckedChangeListener(this);

            payTypeDialog.findViewById(R.id.rl_wx_pay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.rl_alipay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.rel_yuepay).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
            payTypeDialog.findViewById(R.id.advance_btnadd_type).setOnClickListener(this);

        }
        payTypeDialog.show();
    }

    private int payType = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_submit:
                showPayTypeDialog();
                break;
            case R.id.rl_wx_pay:
                // Each row click checks its box, and onCheckedChanged then clears the other two.
                wxCheckBox.setChecked(true);
                break;
            case R.id.rl_alipay:
                zfbCheckBox.setChecked(true);
                break;
            case R.id.rel_yuepay:
                yueCheckBox.setChecked(true);
                break;
            case R.id.btn_cancel:
                payTypeDialog.dismiss();
                break;
            // The confirm button only proceeds when the trimmed address is non-empty. It closes
            // the dialog before starting the order request.
            case R.id.advance_btnadd_type:
                if (TextUtils.isEmpty(addressEdit.getText().toString().trim()))
                    ToastUtils.showToast(getBaseContext(), "请输入收货地址", Toast.LENGTH_SHORT);
                else {
                    payTypeDialog.dismiss();
                    createOrder();
                }
                break;
            case R.id.cost_click_lin:
                startActivity(new Intent(this,MyCostActivity.class));
                break;
            case R.id.btn_yuepay:
                yuEpayClick();
                break;
            default:
                break;
        }
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.wx_checkbox:
                if (isChecked) {
                    payType = 0;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(true);
                    zfbCheckBox.setChecked(false);
                }
                break;

            case R.id.zfb_ckeck:
                if (isChecked) {
                    payType = 1;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(false);
                    zfbCheckBox.setChecked(true);
                }
                break;
            case R.id.yue_checkbox:
                if (isChecked) {
                    payType = 2;
                    yueCheckBox.setChecked(true);
                    wxCheckBox.setChecked(false);
                    zfbCheckBox.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onRetry() {
        Intent intent = new Intent(this, GoodsPaymentDetailActivity.class);
        intent.putExtra("orderId", orderInfo.getOrderId());
        AppConstants.unreadCount = 1;
        MyApplication.getInstance().finishActivities(new Class[]{GoodsDetailActivity.class, GoodsWriteOrderActivity.class});
        startActivity(intent);
        finish();
        finish();
    }

    Handler handler = new WriteOrderAlipayResultHandler(this);
}
