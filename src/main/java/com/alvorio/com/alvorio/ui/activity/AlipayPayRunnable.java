/*
 * Runs an Alipay payment for one order string and passes the raw result string to the activity's
 * payHandler. It goes as a message with what 0, which is the only case AlipayResultHandler reads.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable{
    final CustomDinnerReservationDetailActivity activity;
    final String orderInfo;
    AlipayPayRunnable(CustomDinnerReservationDetailActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
    @Override
    public void run() {
// 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
// 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
