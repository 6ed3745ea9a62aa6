/*
 * Shows a dinner booking's details passed in by Intent and lets the user pay for it by WeChat or
 * Alipay. initView reads the extras and wires the rows and checkboxes, and initData fills the text
 * views from them. onCheckedChanged keeps the three payment checkboxes mutually exclusive and
 * records the choice in type. A tap on the pay button dispatches on type to payToWeixin or
 * payment; the Alipay path runs on a worker thread and reports back through mHandler, which calls
 * paySuccess on status 9000. paySuccess opens the order detail screen and closes this one plus the
 * reservation screen held in WXPayEntryActivity.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.Result;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.ZfbUtils;
import com.alvorio.com.alvorio.wxapi.WXPay;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 预约详情
 */
public class DinnerReservationDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView dinnerMsgTv;
    private TextView dinnerTimeTv;
    private TextView dinnerAddressTv;
    private TextView dinnerPriceTv;
    private TextView dinnerNumTv;
    private TextView dinnerTotal;
    private CheckBox ye_checkbox;
    private CheckBox wx_checkbox;
    private CheckBox zfb_checkbox;
    private RelativeLayout rl_wx_pay;
    private RelativeLayout rl_alipay;
    /**
     * Serializable extras from the launching Intent; initData, payment and paySuccess dereference
     * them without null checks, so the caller must supply both.
     */
    private DinnerDetailDataBean dinnerDetailDataBean;
    private DinnerCreateOrderBean_v.DinnerCreateOrderBeanData dinnerCreateOrderBean_v;
    /**
     * Number of diners from the extra personNum, 0 if absent; initData shows it as, for example,
     * "3人".
     */
    private int personNum;
    /**
     * Total price text supplied by the caller; it is shown as-is and sent to Alipay as the amount,
     * never recomputed here.
     */
    private String totalPriceStr;
    private String remark;

    private int type = 0;//0:微信支付,1:支付宝支付,2:余额支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinnerreservation_detail);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        dinnerDetailDataBean = (DinnerDetailDataBean) intent.getSerializableExtra("dinnerDetailDataBean");
        dinnerCreateOrderBean_v = (DinnerCreateOrderBean_v.DinnerCreateOrderBeanData) intent.getSerializableExtra("dinnerCreateOrderBean_v");
        personNum = intent.getIntExtra("personNum", 0);
        remark = intent.getStringExtra("remark");
        totalPriceStr = intent.getStringExtra("totalPrice");

        dinnerMsgTv = (TextView) findViewById(R.id.dinner_msg_tv);
        dinnerTimeTv = (TextView) findViewById(R.id.dinner_time_tv);
        dinnerAddressTv = (TextView) findViewById(R.id.dinner_address_tv);
        dinnerPriceTv = (TextView) findViewById(R.id.dinner_price_tv);
        dinnerNumTv = (TextView) findViewById(R.id.dinner_num_tv);
        dinnerTotal = (TextView) findViewById(R.id.dinner_total_tv);
        ye_checkbox = (CheckBox) findViewById(R.id.yue_checkbox);
        wx_checkbox = (CheckBox) findViewById(R.id.wx_checkbox);
        zfb_checkbox = (CheckBox) findViewById(R.id.zfb_ckeck);
        rl_wx_pay = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        // Tapping a whole row checks its box, which in turn runs onCheckedChanged to update type;
        // the balance box has no row listener.
        rl_wx_pay.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        ye_checkbox.setOnCheckedChangeListener(this);
        wx_checkbox.setOnCheckedChangeListener(this);
        zfb_checkbox.setOnCheckedChangeListener(this);

        ((TextView) findViewById(R.id.title)).setText("支付");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // The "" + concatenation turns a null name into the visible text "null" rather than an
        // empty view; the same holds for the total below.
        dinnerMsgTv.setText("" + dinnerDetailDataBean.getName());
        dinnerTimeTv.setText(dinnerDetailDataBean.getDate());
        dinnerAddressTv.setText(dinnerDetailDataBean.getAddress());
        dinnerPriceTv.setText(dinnerDetailDataBean.getPrice());
        dinnerNumTv.setText(personNum + "人");
        dinnerTotal.setText("" + totalPriceStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_pay:
                wx_checkbox.setChecked(true);
                break;
            case R.id.rl_alipay:
                zfb_checkbox.setChecked(true);
                break;
            // Dispatches on the current type: 0 goes to WeChat, 1 to Alipay, and any other value,
            // such as 2 for balance, starts no payment.
            case R.id.order_pay://订单支付
                //根据支付方式来加载数据
                if (type == 0) {
                    //微信支付
                    payToWeixin();
                } else if (type == 1) {
                    //支付宝支付
                    payment();
                }
                break;
        }
    }

    /**
     * 使用微信支付
     **/
    private void payToWeixin() {
        // Sends the request using the WeChat fields of the created order, then stores this
        // instance in a static field of WXPayEntryActivity; that reference outlives the request
        // and is not cleared in this class.
        WXPay wxPay = new WXPay(this);
        wxPay.sendPayReq(dinnerCreateOrderBean_v.wxId, dinnerCreateOrderBean_v.wxnoncestr, dinnerCreateOrderBean_v.wxtimestamp,
                dinnerCreateOrderBean_v.wxsign);
        WXPayEntryActivity.dinnerReservationDetailActivity = this;
    }

    /**
     * 使用支付宝支付
     **/
    private void payment() {
        // Builds the order string from the dinner title (passed twice), the total price text, the
        // partner and seller identifiers, and the created order's orderId.
        String orderInfo = ZfbUtils.getOrderInfo(dinnerDetailDataBean.getTitle(), dinnerDetailDataBean.getTitle(), String.valueOf(totalPriceStr), "YOUR_ALIPAY_PARTNER_ID", "seller@shop.example", dinnerCreateOrderBean_v.orderId);
        // 签名
        String sign = ZfbUtils.sign(orderInfo);
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, the unencoded signature would be appended.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + ZfbUtils.getSignType();
        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread; the raw
        // result is handed to mHandler because toasts and navigation must happen on the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(DinnerReservationDetailActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                // what 0 is the only case mHandler handles.
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付回调
     **/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler is created while the activity is constructed on the main thread, so the
            // no-argument Handler binds to the main looper and this method runs there.
            switch (msg.what) {
                case 0://支付宝
                    // resultStatus drives the branch: 9000 leads to paySuccess, while 8000, 6001
                    // and every other status only show a toast, so the screen stays open on any
                    // non-9000 result.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtils.showToast(getApplicationContext(), "支付成功", Toast.LENGTH_LONG);
                        paySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIUtils.showToast(getApplicationContext(), "支付结果确认中", Toast.LENGTH_LONG);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            UIUtils.showToast(getApplicationContext(), "取消支付", Toast.LENGTH_LONG);
                        } else {
                            // 其他值判断为支付失败
                            UIUtils.showToast(getApplicationContext(), "支付失败", Toast.LENGTH_LONG);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.e("buttonView.getId", "" + buttonView.getId());
        Logger.e("buttonView.getId", "2131558745");
        Logger.e("buttonView.getId", "2131558747");
        Logger.e("buttonView.getId", "2131558748");
        // Each box, when checked, sets type and forces the other two off. Those setChecked(false)
        // calls re-enter this method with isChecked false and do nothing. setChecked(true) on the
        // box already checked fires no further callback because its state is unchanged. Unchecking
        // a box by hand leaves type at its last value. For example, checking Alipay sets type 1
        // and clears the WeChat box, whose callback is then ignored.
        switch (buttonView.getId()) {
            case R.id.yue_checkbox:
                if (isChecked) {
                    type = 2;
                    ye_checkbox.setChecked(true);
                    wx_checkbox.setChecked(false);
                    zfb_checkbox.setChecked(false);
                }
                break;

            case R.id.wx_checkbox:
                if (isChecked) {
                    type = 0;
                    ye_checkbox.setChecked(false);
                    wx_checkbox.setChecked(true);
                    zfb_checkbox.setChecked(false);
                }
                break;

            case R.id.zfb_ckeck:
                if (isChecked) {
                    type = 1;
                    ye_checkbox.setChecked(false);
                    wx_checkbox.setChecked(false);
                    zfb_checkbox.setChecked(true);
                }
                break;
        }
    }

    /**
     * 支付成功之后
     */
    public void paySuccess() {
        // Passes the created order's id, not the orderId used for Alipay, with currentFlag 0.
        Intent intent = new Intent(this, OrderPaymentDetailActivity.class);
        intent.putExtra("orderId", dinnerCreateOrderBean_v.id);
        intent.putExtra("currentFlag", 0);//预约的
        startActivity(intent);
        finish();
        finish();
        // Also closes the earlier reservation screen held statically in WXPayEntryActivity, then
        // nulls the field so that activity is not kept alive or finished again.
        if (WXPayEntryActivity.dinnerReservationActivity != null) {
            WXPayEntryActivity.dinnerReservationActivity.finish();
            WXPayEntryActivity.dinnerReservationActivity = null;
        }
    }
}
