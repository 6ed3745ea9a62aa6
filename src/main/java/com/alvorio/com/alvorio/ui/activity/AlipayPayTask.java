/*
 * Runs one payment through the SDK's PayTask for GoodsPaymentDetailActivity and posts the raw
 * result string to that activity's handler as a Message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final GoodsPaymentDetailActivity activity;
    final String payInfo;

    AlipayPayTask(GoodsPaymentDetailActivity goodspaymentdetailactivity, String s) {
        activity = goodspaymentdetailactivity;
        payInfo = s;
    }

    @Override
    public void run() {
        PayTask paytask = new PayTask(activity);
        String s = paytask.pay(payInfo);
        android.os.Message message = new Message();
        // what 0 matches the only case the result handlers in this package act on.
        message.what = 0;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
