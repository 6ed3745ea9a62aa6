/*
 * Runs an Alipay payment off the UI thread. PayTask.pay blocks until the SDK returns its result
 * string, which is then sent to the activity's handler as a message with what 0.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable2 implements Runnable {
    final DinnerReservationDetailActivity activity;
    final String payInfo;


    AlipayPayRunnable2(DinnerReservationDetailActivity dinnerreservationdetailactivity, String s) {
        activity = dinnerreservationdetailactivity;
        payInfo = s;
    }

    @Override
    public void run() {
        // PayTask.pay blocks, so run must execute on a worker thread and not on the main thread.
        String s = (new PayTask(activity)).pay(payInfo);
        Message message = new Message();
        message.what = 0;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
