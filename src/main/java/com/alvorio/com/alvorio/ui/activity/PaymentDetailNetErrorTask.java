/*
 * Runs on the UI thread when the payment-detail Cost request fails in transport. It dismisses
 * loading and shows a fixed toast, the same result PaymentDetailFailTask gives for a bad status.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class PaymentDetailNetErrorTask implements Runnable {
    final GoodsPaymentDetailCallback2 callback;

    PaymentDetailNetErrorTask(GoodsPaymentDetailCallback2 goodspaymentdetailcallback2) {
        callback = goodspaymentdetailcallback2;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
