/*
 * Lets the user pay for an already-created custom dinner order by WeChat, Alipay or wallet
 * balance. The order bean, the created-order data, the total and the promo price all arrive as
 * Intent extras and are shown once in onCreate. Three mutually exclusive checkboxes keep payMethod
 * in step, and the pay button dispatches on it. The wallet path fetches wallet info and uses a
 * slide-up panel that is shown and hidden with animations. While that overlay is not GONE, both
 * the back key and the title back button close the panel instead of the screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CustomOrderDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.callback.RetryListener;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.PayOrderUtils;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;
import com.alvorio.com.alvorio.wxapi.WxPayHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements RetryListener so the WeChat result screen can call onRetry through
 * WXPayEntryActivity.payListener.
 */
public class CustomDinnerReservationDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,RetryListener {
    /**
     * The wallet overlay. Its visibility, not the animation state, decides whether back closes the
     * panel or finishes the activity.
     */
    RelativeLayout yuePayLayout;
    LinearLayout bottomLayout;
    Button yuePayButton;

    CircleImageView avatarView;
    private CustomOrderDetailDataBean orderDetail;
    private TextView msgView;
    private TextView timeView;//用餐时间
    private TextView addressView;//用餐地点
    private TextView priceView;//用餐费用
    private TextView numView;//用餐人数
    private TextView totalView;//总价
    TextView costDescView;

    TextView surplusView;
    TextView needPayView;
    TextView realUseView;
    TextView discountView;
    private CheckBox yueCheckBox,wxCheckBox,zfbCheckBox;
    /**
     * Shown as received and also passed as the amount in the Alipay order string.
     */
    String totalPrice;
    /**
     * Supplies the WeChat signing fields, the id used for wallet payment and the orderId used for
     * Alipay.
     */
    private DinnerCreateOrderBean_v.DinnerCreateOrderBeanData createOrderData;

    private RelativeLayout wxPayLayout,alipayLayout,yuePayRow;

    /**
     * The default of 0 means WeChat is selected before the user touches anything. onClick treats 0
     * as WeChat, 1 as Alipay and any other value as wallet.
     */
    private int payMethod = 0; //0-微信支付 1-支付宝支付 2-余额支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinnerreservation_detail);
        initViews();
        fillViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        orderDetail = (CustomOrderDetailDataBean) intent.getSerializableExtra("dinnerDetailDataBean");
        createOrderData = (DinnerCreateOrderBean_v.DinnerCreateOrderBeanData)
                intent.getSerializableExtra("dinnerCreateOrderBean_v");
        totalPrice = intent.getStringExtra("totalPrice");
        promoPrice = intent.getStringExtra("promoPrice");
        yuePayLayout = (RelativeLayout) findViewById(R.id.view_dialog_yuepay);
        msgView = (TextView) findViewById(R.id.dinner_msg_tv);
        timeView = (TextView) findViewById(R.id.dinner_time_tv);
        addressView = (TextView) findViewById(R.id.dinner_address_tv);
        priceView = (TextView) findViewById(R.id.dinner_price_tv);
        numView = (TextView) findViewById(R.id.dinner_num_tv);
        totalView = (TextView) findViewById(R.id.dinner_total_tv);
        discountView = (TextView) findViewById(R.id.dinner_discount_tv);
        yueCheckBox = (CheckBox) findViewById(R.id.yue_checkbox);
        wxCheckBox = (CheckBox) findViewById(R.id.wx_checkbox);
        zfbCheckBox= (CheckBox) findViewById(R.id.zfb_ckeck);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_avatar);


        wxPayLayout = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
        yuePayRow = (RelativeLayout) findViewById(R.id.rel_yuepay);
        wxPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        yuePayRow.setOnClickListener(this);

        yueCheckBox.setOnCheckedChangeListener(this);
        wxCheckBox.setOnCheckedChangeListener(this);
        zfbCheckBox.setOnCheckedChangeListener(this);
        yuePayLayout.setOnClickListener(this);

        // The cost row is shown but cannot be clicked on this screen.
        findViewById(R.id.cost_click_lin).setEnabled(false);
        ((TextView) findViewById(R.id.title)).setText("支付");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        yuePayButton = (Button) findViewById(R.id.btn_yuepay);
        costDescView = (TextView) findViewById(R.id.cost_discrepiton);
        surplusView = (TextView) findViewById(R.id.tv_surplus);
        needPayView = (TextView) findViewById(R.id.tv_need_pay);
        realUseView = (TextView) findViewById(R.id.tv_real_use);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_yuepay_bottom);
    }

    private void fillViews() {
        msgView.setText("" + orderDetail.getName());
        timeView.setText(orderDetail.getDinnertime());
        addressView.setText(orderDetail.getAddress());
        priceView.setText(orderDetail.getPrice());
        numView.setText(orderDetail.getOrderCount() + "人");
        // A null or empty promo price is shown as "0.00元".
        discountView.setText((TextUtils.isEmpty(promoPrice) ? "0.00" : promoPrice) + "元");
        // The "" + prefix shows "null" rather than crashing when the totalPrice extra is missing.
        totalView.setText("" + totalPrice);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_pay:
                wxCheckBox.setChecked(true);
                break;
            case R.id.rl_alipay:
                zfbCheckBox.setChecked(true);
                break;
            case R.id.rel_yuepay:
                yueCheckBox.setChecked(true);
                break;
            // For example, payMethod 2 takes the else branch, so the wallet info request is made
            // first and WalletCostCallback handles its reply.
            case R.id.order_pay:
                if (payMethod == 0) {
                    payWithWechat();
                } else if (payMethod == 1) {
                    payWithAlipay();
                } else {
                    requestWalletInfo();
                }
                break;
            case R.id.view_dialog_yuepay:
                hidePayPanel();
                break;
        }
    }

    /**
     * Makes the overlay visible first, then slides bottomLayout up over 500 ms. It starts one
     * parent height below its place (Y fraction 1) and ends at 0.
     */
    public void showPayPanel() {
        yuePayLayout.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation
                .RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new DetailFadeInAnimationListener(this));
        bottomLayout.startAnimation(set);
    }

    /**
     * Slides bottomLayout down from Y fraction 0 to 1 over 500 ms. This method does not change
     * yuePayLayout's visibility, so the overlay counts as shown until something else sets it to
     * GONE.
     */
    public void hidePayPanel() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation
                .RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new DetailFadeOutAnimationListener(this));
        bottomLayout.startAnimation(set);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (yuePayLayout.getVisibility() != View.GONE) {
                hidePayPanel();
            } else {
                finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Uses the same rule as onKeyDown, so the on-screen back button and the hardware back key
     * behave alike.
     */
    @Override
    public void back(View v) {
        if (yuePayLayout.getVisibility() != View.GONE) {
            hidePayPanel();
        } else {
            finish();
        }
    }

    /**
     * Posts only the token. WalletCostCallback receives this activity to act on the balance reply.
     */
    private void requestWalletInfo() {
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("获取钱包信息...");
            StringBuffer urlBuffer = new StringBuffer("http://api.supperclub.example/mobile/apiv2").append("/wallet/baseInfo");
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.getInstance().getToken());
            HttpUtils.postEncodedMap(urlBuffer.toString(), paramMap).enqueue(new WalletCostCallback(this));
        }
    }


    public void costClick(View v) {
        startActivity(new Intent(this, MyCostActivity.class));
    }

    /**
     * Colours and enlarges characters 9 to 12, since the end index 13 is exclusive. In this string
     * those four characters are "立即充值".
     */
    final void showInsufficientBalance(TextView view) {
        SpannableString spannableString = new SpannableString("您当前余额不足，请立即充值或使用其它方式支付！");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                .alvorio_color)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension
                (R.dimen.txt_18)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(spannableString);
    }

    /**
     * Pays with createOrderData.id, not orderId, which is the field the Alipay path uses.
     * CostFetchCallback handles the reply.
     */
    public void yuEpayClick(View v) {
        boolean bool = AppUtils.checkLoginOrPrompt(this);
        if (bool) {
            showLoading("正在支付...");
            StringBuffer urlBuffer = new StringBuffer("http://www.supperclub.example/eatathome/mobile/api")
                    .append("/orders/payByWallet");
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.getInstance().getToken());
            paramMap.put("orderId", createOrderData.id);
            HttpUtils.postEncodedMap(urlBuffer.toString(), paramMap).enqueue(new CostFetchCallback(this));
        }
    }

    private String promoPrice;

    /**
     * Calls pay first, then stores this in a static field so the WeChat result screen can report
     * back to this activity.
     */
    private void payWithWechat() {
        WxPayHelper helper = new WxPayHelper(this);
        helper.pay(createOrderData.wxId, createOrderData.wxnoncestr, createOrderData.wxtimestamp, createOrderData.wxsign);
        WXPayEntryActivity.payListener = this;
    }

    private void payWithAlipay() {
        // The dinner name is used as both the subject and the body, and the order id comes from
        // createOrderData.orderId.
        String orderInfo = PayOrderUtils.buildOrderInfo(orderDetail.getName(), orderDetail.getName(), String
                .valueOf(totalPrice), "YOUR_ALIPAY_PARTNER_ID", "seller@supperclub.example",
                createOrderData.orderId, "http://www.supperclub.example/eatathome/mobile/api/alipay/doNotify");

        // If UTF-8 encoding throws, the exception is only printed and the raw, unencoded signature
        // is used.
        String sign = PayOrderUtils.sign(orderInfo);

        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayOrderUtils
                .getSignType();

        //调用支付接口
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, payInfo);
        // The Alipay call runs on its own thread. The runnable holds this activity, and results
        // arrive through payHandler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs and before any payment
     * thread can post to it.
     */
    Handler payHandler = new AlipayResultHandler(this);


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.e("buttonView.getId", buttonView.getId()+"");
        Logger.e("buttonView.getId", "2131558854");
        Logger.e("buttonView.getId", "2131558856");
        Logger.e("buttonView.getId", "2131558858");
        switch (buttonView.getId()){
            case R.id.yue_checkbox:
                if(isChecked) {
                    payMethod = 2;
                    yueCheckBox.setChecked(true);
                    wxCheckBox.setChecked(false);
                    zfbCheckBox.setChecked(false);
                }
                break;
            case R.id.wx_checkbox:
                if(isChecked) {
                    payMethod = 0;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(true);
                    zfbCheckBox.setChecked(false);
                }
                break;

            case R.id.zfb_ckeck:
                if(isChecked) {
                    payMethod = 1;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(false);
                    zfbCheckBox.setChecked(true);
                }
                break;

        }
    }

    @Override
    public void onRetry() {
        Intent intent = new Intent(this, CustomOrderPaymentDetailActivity.class);
        intent.putExtra("orderId", orderDetail.getCustomMadeOrderDinnerId());
        AppConstants.unreadCount = 1;
        MyApplication.getInstance().finishActivities(new Class[]{CustomDinnerReservationActivity.class, CustomOrderPaymentDetailActivity.class});
        startActivity(intent);
        finish();
        finish();
    }
}
