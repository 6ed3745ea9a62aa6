/*
 * Pays for a dinner order that has already been created. Order data, dish detail, count, remark,
 * total and discount come from the intent and fill the summary. Three checkboxes are kept mutually
 * exclusive by onCheckedChanged, which records payWay, and the pay button acts on it. WeChat pays
 * through WxPayHelper with this activity set as WXPayEntryActivity.payListener, and Alipay builds
 * and signs an order string, then pays on a new thread. The wallet choice first loads wallet info
 * through CostCallback; a slide-up panel then lets yuEpayClick post the payment. onRetry opens the
 * order detail screen and closes this screen and any open WeChat result screen.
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
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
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

/** 晚餐预订订单支付 */
public class DinnerReservationDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RetryListener {

    /** 菜品信息*/
    private DinnerDetailDataBean detailDateBean;
    /** 定单信息*/
    private DinnerCreateOrderBean_v.DinnerCreateOrderBeanData orderData;
    /** 快速支付对话框*/
    RelativeLayout yuePayDialog;
    /** 快速支付对话框底部布局*/
    LinearLayout bottomLayout;
    /** 用户头像*/
    CircleImageView avatarView;
    /** 钱包支付按钮*/
    Button yuePayButton;
    /** 费用说明*/
    TextView costDescView;

    /** 订单信息视图*/
    /** 菜品名称*/
    private TextView msgView;
    /** 时间*/
    private TextView timeView;
    /** 地址*/
    private TextView addressView;
    /** 菜品单价*/
    private TextView priceView;
    /** 数量*/
    private TextView numView;
    /** 总价*/
    private TextView totalView;
    /** 优惠金额*/
    TextView discountView;
    /** 快速支付界面*/
    /** 昵称*/
    TextView usernameView;
    /** 剩余金额（钱包）*/
    TextView surplusView;
    /** 待支付*/
    TextView needPayView;
    /** 使用钱包金额*/
    TextView realUseView;

    /** 支付方式选择框*/
    private CheckBox yueCheckBox;
    private CheckBox wxCheckBox;
    private CheckBox alipayCheckBox;
    private RelativeLayout wxPayLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout yuePayLayout;
    /** 0 = 微信,1 = 支付宝,2 =钱包*/
    private int payWay = 0;

    /** 临时变量*/
    private int personNum;
    /** 备注*/
    private String remark;
    /** 支付价格*/
    String totalPrice;
    /** 优惠金额*/
    private String promoPrice;
    /** 支付宝支付Handler*/
    Handler handler = new AlipayResultHandler2(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化视图
        setContentView(R.layout.activity_dinnerreservation_detail);
        //初始化数据
        initViews();

        //填充订单数据
        fillData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wx_pay:
                wxCheckBox.setChecked(true);
                break;
            case R.id.rl_alipay:
                alipayCheckBox.setChecked(true);
                break;
            case R.id.rel_yuepay:
                yueCheckBox.setChecked(true);
                break;
            case R.id.view_dialog_yuepay:
                hideYuePayDialog();
                break;
            case R.id.order_pay:
                // Any value other than 0 or 1 takes the wallet path, which first loads the balance
                // and shows no payment yet.
                if (payWay == 0) {
                    //微信支付
                    payByWechat();
                } else if (payWay == 1) {
                    //支付宝支付
                    payByAlipay();
                } else {
                    //显示钱包详情
                    loadWalletInfo();
                }
                break;
        }
    }

    /** 显示快速支付dialog*/
    public void showYuePayDialog() {
        // The panel is made visible before its bottom layout animates, so the slide can be seen.
        yuePayDialog.setVisibility(View.VISIBLE);
        // 动画
        AnimationSet set = new AnimationSet(true);
        // The Y offset goes from one parent height to 0, so the bottom layout slides up from below
        // the screen over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new DetailAnimShowListener(this));
        bottomLayout.startAnimation(set);
    }

    /** 隐藏快速支付dialog*/
    public void hideYuePayDialog() {
        AnimationSet set = new AnimationSet(true);
        // This is the reverse of the show animation: Y goes from 0 to one parent height, so the
        // layout slides down out of view.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(new DetailAnimHideListener(this));
        bottomLayout.startAnimation(set);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean response = true;
        // Back closes the wallet panel if it is not GONE and otherwise finishes the screen; the
        // key counts as handled, and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (yuePayDialog.getVisibility() != View.GONE) {
                hideYuePayDialog();
            } else {
                finish();
            }
        } else {
            response = super.onKeyDown(keyCode, event);
        }
        return response;
    }

    @Override
    public void back(View view) {
        // The title-bar back button follows the same rule as the hardware back key.
        if (yuePayDialog.getVisibility() != View.GONE) {
            hideYuePayDialog();
        } else {
            finish();
        }
    }

    /** 初始化UI,数据*/
    private void initViews() {
        Intent intent = getIntent();
        detailDateBean = (DinnerDetailDataBean) intent.getSerializableExtra("dinnerDetailDataBean");
        // The order arrives already created; its id, orderId and WeChat signing fields feed the
        // three payment paths.
        orderData = (DinnerCreateOrderBean_v.DinnerCreateOrderBeanData) intent.getSerializableExtra("dinnerCreateOrderBean_v");
        //预订者人数
        personNum = intent.getIntExtra("personNum", 0);
        //备注
        remark = intent.getStringExtra("remark");
        //原始价格
        totalPrice = intent.getStringExtra("totalPrice");
        //优惠金额
        promoPrice = intent.getStringExtra("promoPrice");
        //快速支付对话框
        yuePayDialog = (RelativeLayout)findViewById(R.id.view_dialog_yuepay);
        //菜品详情默认填充
        msgView = (TextView) findViewById(R.id.dinner_msg_tv);
        timeView = (TextView) findViewById(R.id.dinner_time_tv);
        addressView = (TextView) findViewById(R.id.dinner_address_tv);
        priceView = (TextView) findViewById(R.id.dinner_price_tv);
        numView = (TextView) findViewById(R.id.dinner_num_tv);
        totalView = (TextView) findViewById(R.id.dinner_total_tv);
        discountView = (TextView) findViewById(R.id.dinner_discount_tv);
        //支付详情点不了
        findViewById(R.id.cost_click_lin).setEnabled(false);
        //支付方式
        yueCheckBox = (CheckBox) findViewById(R.id.yue_checkbox);
        wxCheckBox = (CheckBox) findViewById(R.id.wx_checkbox);
        alipayCheckBox = (CheckBox) findViewById(R.id.zfb_ckeck);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_avatar);
        //点击监听
        wxPayLayout = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
        yuePayLayout = (RelativeLayout) findViewById(R.id.rel_yuepay);
        wxPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        yuePayLayout.setOnClickListener(this);
        yueCheckBox.setOnCheckedChangeListener(this);
        wxCheckBox.setOnCheckedChangeListener(this);
        // All three boxes share one listener, which unchecks the other two whenever one is
        // checked.
        alipayCheckBox.setOnCheckedChangeListener(this);
        //隐藏快捷支付dialog
        yuePayDialog.setOnClickListener(this);

        //头部信息
        TextView titleBarView = (TextView) findViewById(R.id.title);
        titleBarView.setText("支付");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);

        //快速支付界面text
        yuePayButton = (Button) findViewById(R.id.btn_yuepay);
        costDescView = (TextView)findViewById(R.id.cost_discrepiton);
        surplusView = (TextView) findViewById(R.id.tv_surplus);
        needPayView = (TextView) findViewById(R.id.tv_need_pay);
        realUseView = (TextView) findViewById(R.id.tv_real_use);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_yuepay_bottom);
        usernameView = (TextView) findViewById(R.id.tv_username);
    }

    /** 填充订单数据*/
    private void fillData() {
        msgView.setText(detailDateBean.getTitle() + "");
        timeView.setText(detailDateBean.getDate());
        addressView.setText(detailDateBean.getAddress());
        // An empty or missing discount shows as 0.00元.
        discountView.setText((TextUtils.isEmpty(promoPrice)? "0.00" : promoPrice) + "元");

        // Type 1 is counted in persons; any other type is counted in tables and relabels the row.
        if(1==detailDateBean.getType()) {
            numView.setText(personNum+"位");
            priceView.setText(detailDateBean.getPrice() + "/位");
        }else {
            //名称"人数" 改成"桌数
            ((TextView) findViewById(R.id.dinner_num_str)).setText("桌        数：");
            priceView.setText(detailDateBean.getPrice() + "/桌");
            numView.setText(personNum+"桌");
        }
        totalView.setText(totalPrice + "元");
    }

    /** 跳转到付款详情*/
    public void costClick(View view) {
        startActivity(new Intent(DinnerReservationDetailActivity.this, MyCostActivity.class));
    }

    /** 使用钱包支付*/
    public void yuEpayClick(View view){
        //验证登录
        if(AppUtils.checkLoginOrPrompt(this)){
            //显示对话框
            showLoading("正在支付...");
            //使用钱包支付
            StringBuffer sb = new StringBuffer("https://www.dining.example/eatathome/mobile/api").append("/orders/payByWallet");
            HashMap<String,String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            // The wallet payment uses orderData.id, while Alipay uses orderData.orderId.
            params.put("orderId", orderData.id);
            HttpUtils.postEncodedMap(sb.toString(), params).enqueue(new BalanceCallback(this));
        }
    }

    /** 0 微信支付*/
    private void payByWechat() {
        // 调用微信支付的接口
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        wxPayHelper.pay(orderData.wxId, orderData.wxnoncestr, orderData.wxtimestamp, orderData.wxsign);
        // This static field lets the WeChat result screen call back into this activity, for
        // example through onRetry.
        WXPayEntryActivity.payListener = this;
    }

    /** 1 支付宝支付
     * 调用支付宝的接口来进行支付
     */
    private void payByAlipay() {
        // The dish title is used as both subject and body, and the amount is the total passed in
        // the intent.
        String orderInfo = PayOrderUtils.buildOrderInfo(detailDateBean.getTitle(), detailDateBean.getTitle(), String.valueOf(totalPrice),
                "YOUR_ALIPAY_PARTNER_ID", "seller@dining.example", orderData.orderId,
                "http://www.dining.example/eatathome/mobile/api/alipay/doNotify");
        String sign = PayOrderUtils.sign(orderInfo);
        try {
            // The signature is URL-encoded before it goes into the pay string; if encoding threw,
            // the raw signature would be kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Gives orderInfo&sign="<encoded>"& followed by the sign-type pair from PayOrderUtils.
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayOrderUtils.getSignType();
        // 完整的符合支付宝参数规范的订单信息
        Runnable payRunnable = new AlipayPayRunnable2(this,payInfo);
        Thread payThread = new Thread(payRunnable);
        // The payment runs on a new thread, not the UI thread.
        payThread.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.e("buttonView.getId",buttonView.getId()+"");
        Logger.e("buttonView.getId","2131558854");
        Logger.e("buttonView.getId","2131558856");
        Logger.e("buttonView.getId","2131558858");
        // setChecked(false) on the other boxes calls back here with isChecked false, which changes
        // nothing, and setChecked(true) on an already checked box fires no event, so this cannot
        // loop.
        switch (buttonView.getId()) {
            case R.id.wx_checkbox:
                if (isChecked) {
                    payWay = 0;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                }
                break;
            case R.id.zfb_ckeck:
                if (isChecked) {
                    payWay = 1;
                    yueCheckBox.setChecked(false);
                    wxCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                }
                break;
            case R.id.yue_checkbox:
                if (isChecked) {
                    payWay = 2;
                    yueCheckBox.setChecked(true);
                    wxCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                }
                break;
        }
    }

    /** 查询钱包信息*/
    private void loadWalletInfo() {
        // The wallet path needs a login; the loading hint is shown before the request.
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("获取钱包信息...");
            StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/apiv2").append("/wallet/baseInfo");
            HashMap<String,String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            HttpUtils.postEncodedMap(sb.toString(), params).enqueue(new CostCallback(this));
        }
    }

    /** 钱包不足*/
    final void showInsufficientBalanceHint(TextView view) {
        SpannableString spannableString = new SpannableString("您当前余额不足，请立即充值或使用其它方式支付！");
        // Characters 9 to 12 ("立即充值") get the app colour and the txt_18 size, and the end index 13
        // is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.alvorio_color)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) (getResources().getDimension(R.dimen.txt_18))), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    @Override
    public void onRetry() {
        //支付成功后打开订单详情
        Intent intent = new Intent(DinnerReservationDetailActivity.this,OrderPaymentDetailActivity.class);
        // The order detail screen opens on the order's id with currentFlag 0.
        intent.putExtra("orderId", orderData.id);
        intent.putExtra("currentFlag",0);
        startActivity(intent);
        // Sets a global unread count to 1 for other screens to read.
        AppConstants.unreadCount = 1;
        finish();
        finish();
        //微信支付结果详情
        if(WXPayEntryActivity.instance!=null)
        {
            // Closes the WeChat result screen and clears its static reference so the finished
            // activity is not kept.
            WXPayEntryActivity.instance.finish();
            WXPayEntryActivity.instance=null;
        }
    }
}
