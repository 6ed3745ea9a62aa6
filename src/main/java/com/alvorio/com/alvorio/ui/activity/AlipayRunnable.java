/*
 * Runs an Alipay payment for the given order string and posts the raw result string to the
 * activity's handler as message 0, the code PayResultHandler decodes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final ThemeDinnerPayActivity activity;
    final String orderInfo;

    AlipayRunnable(ThemeDinnerPayActivity themeDinnerPayActivity, String str) {
        this.activity = themeDinnerPayActivity;
        this.orderInfo = str;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(this.activity);
        String result = alipay.pay(this.orderInfo);
        Message msg = new Message();
        msg.what =0;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
