/*
 * Shows a booked theme dinner and lets the user pay for its order by one of three methods, chosen
 * with mutually exclusive checkboxes. The order and the dinner arrive as serializable intent
 * extras and are displayed once in onCreate, and payMethod records the selected box for the pay
 * action's dispatch. Balance payment takes two steps: the presenter loads the wallet,
 * showCostDetail compares the balance with the price and slides up a confirmation panel, and
 * yuEpayClick then asks the presenter to pay. onRetry moves on to the order detail screen and
 * clears the static listener that the Wx path sets.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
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
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.ThemeDinnerPayActivityApi;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBean;
import com.alvorio.com.alvorio.callback.RetryListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.presenter.ThemeDinnerPayPresenter;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.PayOrderUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.view.CostDetailView;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;
import com.alvorio.com.alvorio.wxapi.WxPayHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

public class ThemeDinnerPayActivity extends BaseSwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RetryListener,CostDetailView
{
    @Bind(R.id.dinner_msg_tv)
    TextView dinnerMsgTv;
    @Bind(R.id.dinner_time_tv)
    TextView dinnerTimeTv;
    @Bind(R.id.dinner_address_tv)
    TextView dinnerAddressTv;
    @Bind(R.id.dinner_price_tv)
    TextView dinnerPriceTv;
    @Bind(R.id.dinner_num_tv)
    TextView dinnerNumTv;
    @Bind(R.id.dinner_total_tv)
    TextView dinnerTotal;
    @Bind(R.id.yue_checkbox)
    CheckBox ye_checkbox;
    @Bind(R.id.wx_checkbox)
    CheckBox wx_checkbox;
    @Bind(R.id.zfb_ckeck)
    CheckBox zfb_checkbox;
    @Bind(R.id.rl_wx_pay)
    RelativeLayout rl_wx_pay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @Bind(R.id.rel_yuepay)
    RelativeLayout rel_yuepay;
    @Bind(R.id.view_dialog_yuepay)
    RelativeLayout view_dialog_yuepay;
    @Bind(R.id.ll_yuepay_bottom)
    LinearLayout ll_yuepay_bottom;
    @Bind(R.id.btn_yuepay)
    Button btn_yuepay;
    @Bind(R.id.iv_user_avatar)
    CircleImageView iv_user_avatar;
    @Bind(R.id.cost_discrepiton)
    TextView cost_discrepiton;
    @Bind(R.id.tv_surplus)
    TextView tv_surplus;
    @Bind(R.id.tv_need_pay)
    TextView tv_need_pay;
    @Bind(R.id.tv_real_use)
    TextView tv_real_use;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.dinner_discount_tv)
    TextView tv_promoprice;
    @Bind(R.id.cost_click_lin)
    LinearLayout cost_click_lin;



    /**
     * Both are read from the launching intent in initData and must be non-null, since
     * showDinnerInfo and every pay path dereference them.
     */
    private ChefThemeDinner dinner;
    private ThemeDinnerCreateOrderBean orderBean;
    private int payMethod = 0;//0为微信支付，1为支付宝支付, 2为余额支付
    private ThemeDinnerPayActivityApi api;
    private ThemeDinnerPayPresenter payPresenter;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinnerreservation_detail);
        // Binding has to come before initData, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initData();
        showDinnerInfo();
        // The presenter is built only after the dinner info is shown. payByBalance checks it for
        // null, and yuEpayClick requires it to be non-null before paying.
        api = (ThemeDinnerPayActivityApi) ApiFactory.create(ThemeDinnerPayActivityApi.class,"");
        payPresenter = new ThemeDinnerPayPresenter(api,this);
    }

    private void initData()
    {
        Intent intent = getIntent();
        orderBean = (ThemeDinnerCreateOrderBean)intent.getSerializableExtra("themeDinnerCreateOrderBean");
        dinner = (ChefThemeDinner)intent.getSerializableExtra("chefThemeDinner");
        // The recharge row stays disabled until showCostDetail finds the balance short of the
        // price.
        cost_click_lin.setEnabled(false);

        rl_wx_pay.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        rel_yuepay.setOnClickListener(this);
        ye_checkbox.setOnCheckedChangeListener(this);
        wx_checkbox.setOnCheckedChangeListener(this);
        zfb_checkbox.setOnCheckedChangeListener(this);
        view_dialog_yuepay.setOnClickListener(this);
        TextView title = (TextView)findViewById(R.id.title);
        title.setText("");
    }

    private void showDinnerInfo()
    {
        dinnerMsgTv.setText("" + dinner.getTitle());
        dinnerTimeTv.setText(dinner.getTime());
        dinnerAddressTv.setText(dinner.getAddress());
        // An empty or null promotion price is shown as 0.00; any other value is shown as given.
        tv_promoprice.setText(TextUtils.isEmpty(orderBean.getPromoPrice())? "0.00" :orderBean.getPromoPrice()+"");
        dinnerNumTv.setText(dinner.getOrderCount() + dinner.getUnit() );
        dinnerPriceTv.setText(dinner.getMinPrice()+"/"+dinner.getUnit());
        dinnerTotal.setText(orderBean.getPayPrice()+"");
    }
    Handler handler = new PayResultHandler(this);
    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_wx_pay:
                wx_checkbox.setChecked(true);
                break;
            case R.id.rl_alipay:
                zfb_checkbox.setChecked(true);
                break;
            case R.id.rel_yuepay:
                ye_checkbox.setChecked(true);
                break;
            // Dispatches on payMethod: 0 and 1 start the external payment flows. Any other value
            // (2) starts the balance check rather than paying at once.
            case R.id.order_pay://支付
                if(payMethod == 0)
                {
                    payByWeChat();
                }
                else if (payMethod == 1)
                {
                    payByAlipay();
                }
                else
                {
                    payByBalance();
                }
                break;
            case R.id.view_dialog_yuepay:
                hideYuePayDialog();
                break;
        }
    }

    /**
     * 显示余额支付弹出页面
     */
    public void showYuePayDialog(){
        view_dialog_yuepay.setVisibility(View.VISIBLE);
        //动画
        AnimationSet animsets = new AnimationSet(true);
        // Y moves from one parent height below to the resting place while X stays fixed, so the
        // panel slides up over 500 ms.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT,0.0f);
        ta.setDuration(500L);
        animsets.addAnimation(ta);
        animsets.setAnimationListener(new PayBottomShowListener(this));
        ll_yuepay_bottom.startAnimation(animsets);
    }

    /**
     * 隐藏余额支付弹出页面
     */
    public void hideYuePayDialog(){
        //动画
        AnimationSet animsets = new AnimationSet(true);
        // Reverses the show animation by sliding the panel down one parent height. Whatever
        // happens at the end is left to PayBottomHideListener.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,1.0f);
        ta.setDuration(500L);
        animsets.addAnimation(ta);
        animsets.setAnimationListener(new PayBottomHideListener(this));
        ll_yuepay_bottom.startAnimation(animsets);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed on press. It first closes the balance panel if its overlay is
        // not GONE, and only otherwise finishes the activity. Other keys go to the superclass.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if(view_dialog_yuepay.getVisibility() != View.GONE)
            {
                hideYuePayDialog();
            }
            else
            {
                finish();
            }
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void back(View view)
    {
        // Follows the same rule as the hardware back key, so the toolbar back and the key behave
        // alike.
        if(view_dialog_yuepay.getVisibility() != View.GONE)
        {
            hideYuePayDialog();
        }
        else
        {
            finish();
        }
    }

    private void payByBalance()
    {
        // Nothing happens unless the login check passes. The loading indicator opened here is
        // dismissed in showCostDetail through the overridden showLoading().
        if(AppUtils.checkLoginOrPrompt(this))
        {
            showLoading("");
            if(payPresenter !=null)
                payPresenter.loadBalance();
        }
    }

    private void showInsufficientHint(TextView discrepiton)
    {
        SpannableString ss = new SpannableString("您当前余额不足，请立即充值或使用其它方式支付！");
        // The spans cover characters 9 to 12, because end index 13 is exclusive. Both spans use
        // these offsets, so any edit to the text means recounting them.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.alvorio_color)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.txt_18)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        discrepiton.setText(ss);
    }
    public void costClick(View view){
        Intent intent = new Intent(this,MyCostActivity.class);
        startActivity(intent);


    }
    public void yuEpayClick(View view){
        // Second step of balance payment. btn_yuepay is enabled only when showCostDetail found
        // enough balance. The presenter pays by the order id; showCostUpdate then leaves this
        // screen.
        if(AppUtils.checkLoginOrPrompt(this)&&payPresenter !=null){
            showLoading("");
            payPresenter.payBalance(orderBean.getOrderId());
        }
    }

    /**
     * wx支付
     */
    private void payByWeChat()
    {
        // Uses the prepay id, nonce, timestamp and signature already stored in the order bean;
        // nothing is signed on the device for this path.
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        wxPayHelper.pay(orderBean.getWxPrepayId(),orderBean.getWxNoncestr(),orderBean.getWxTimestamp(),orderBean.getWxSign());
        // The static listener is set after the request is sent. It holds this activity until
        // onRetry clears it.
        WXPayEntryActivity.payListener = this;
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay()
    {
        // The dinner title serves as both subject and body, and the price is the string form of
        // the order's pay price.
        String orderInfo = PayOrderUtils.buildOrderInfo(dinner.getTitle(), dinner.getTitle(), String.valueOf(orderBean.getPayPrice()), "", "", orderBean.getOutTradeNo(), "http://dinner.example/mobile/api/alipay/doNotify");
        // 对订单信息签名，再对签名进行URL编码
        String sign = PayOrderUtils.sign(orderInfo);
        try
        {
            // If encoding fails, the stack trace is printed and the unencoded signature is
            // appended as it is.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The signature is quoted and placed before the sign type, giving
        // orderInfo&sign="…"&signType as the final request string.
        orderInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayOrderUtils.getSignType();

        Runnable payRunnable = new AlipayRunnable(this, orderInfo);

        // The pay request runs on a new thread, off the UI thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // payMethod changes only when a box turns checked. Checking one box unchecks the other
        // two, which re-enters this method with isChecked false, and that call is ignored. Setting
        // the box itself to true again fires nothing, because its state does not change. Example:
        // tapping rl_wx_pay checks wx_checkbox, sets payMethod to 0 and clears the other two
        // boxes.
        switch (buttonView.getId())
        {
            case R.id.zfb_ckeck:
                if(isChecked)
                {
                    payMethod = 1;
                    ye_checkbox.setChecked(false);
                    wx_checkbox.setChecked(false);
                    zfb_checkbox.setChecked(true);
                }
                break;
            case R.id.wx_checkbox:
                if(isChecked)
                {
                    payMethod = 0;
                    ye_checkbox.setChecked(false);
                    wx_checkbox.setChecked(true);
                    zfb_checkbox.setChecked(false);
                }
                break;
            case R.id.yue_checkbox:
                if(isChecked)
                {
                    payMethod = 2;
                    ye_checkbox.setChecked(true);
                    wx_checkbox.setChecked(false);
                    zfb_checkbox.setChecked(false);
                }
                break;
        }
    }


    @Override public void onRetry()
    {
        // Goes to the payment detail screen for the order's custom-made dinner id.
        Intent intent0 = new Intent(getBaseContext(), CustomOrderPaymentDetailActivity.class);
        intent0.putExtra("orderId",orderBean.getCustomMadeOrderDinnerId());
        AppConstants.unreadCount = 1;
        // Finishes every tracked activity except HomeActivity and this one. This activity then
        // finishes itself after starting the detail screen.
        for(Activity activity: MyApplication.getInstance().getActivities()){
            if (!activity.getClass().equals(HomeActivity.class) && !activity.getClass().equals(ThemeDinnerPayActivity.class))
                activity.finish();
        }
        startActivity(intent0);
        finish();
        // Clearing the static field drops the reference to this activity that payByWeChat stored.
        WXPayEntryActivity.payListener = null;
}

    @Override
    public void showCostDetail(Cost.CostBean bean) {
        // Here showLoading() dismisses the indicator that payByBalance opened.
        showLoading();
        ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(),iv_user_avatar,R.mipmap.default_icon);
        tv_username.setText(""+UserPrefs.getInstance(MyApplication.getInstance()).getName());
        cost_discrepiton.setText(bean.wallet.surplus+"");
        tv_real_use.setText(bean.wallet.surplus + "");
        tv_need_pay.setText(orderBean.getPayPrice()+"");
        // The shortfall is computed in BigDecimal, with the price converted through its string
        // form. Example: a balance of 50.00 and a price of 68.5 give -18.50. The hint is then
        // shown, the pay button is disabled and greyed, and the recharge row is enabled. A result
        // of exactly zero counts as enough balance.
        BigDecimal mNeedPay = new BigDecimal(bean.wallet.surplus).subtract(new BigDecimal(String.valueOf(orderBean.getPayPrice())));
        tv_surplus.setText(mNeedPay.toPlainString());
        if(mNeedPay.signum() < 0)
        {
            showInsufficientHint(cost_discrepiton);
            btn_yuepay.setEnabled(false);
            cost_click_lin.setEnabled(true);
            btn_yuepay.setBackgroundColor(getResources().getColor(R.color.grey));
        }
        else
        {
            cost_discrepiton.setText("您当前余额充足，可以立即使用余额支付！");
            btn_yuepay.setEnabled(true);
            cost_click_lin.setEnabled(false);
            btn_yuepay.setBackgroundColor(getResources().getColor(R.color.alvorio_color));
        }
        // The panel opens in both cases; when the balance is short, its pay button stays disabled.
        showYuePayDialog();
    }

    @Override
    public void showCostUpdate(Cost.CostBean bean) {
        showLoading();
        // The bean is not used. The panel slides away and onRetry leaves for the order detail
        // screen.
        hideYuePayDialog();
        onRetry();
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showToast(String message) {

    }
}
