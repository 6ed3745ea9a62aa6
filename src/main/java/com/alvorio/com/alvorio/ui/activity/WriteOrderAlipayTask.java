/*
 * Runs one payment for GoodsWriteOrderActivity through PayTask and forwards the raw result string
 * to that activity's handler as a Message with what 0.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class WriteOrderAlipayTask implements Runnable {
    final GoodsWriteOrderActivity activity;
    final String payInfo;

    WriteOrderAlipayTask(GoodsWriteOrderActivity goodswriteorderactivity, String s) {
        activity = goodswriteorderactivity;
        payInfo = s;
    }

    @Override
    public void run() {
        PayTask paytask = new PayTask(activity);
        String s = paytask.pay(payInfo);
        android.os.Message message = new Message();
        // what 0 is the value WriteOrderAlipayResultHandler switches on.
        message.what = 0;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
