/*
 * On the UI thread, when the cost request cannot complete, hides the loading indicator and toasts
 * a fixed network-failure message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class GoodsPaymentCostFailureRunnable implements Runnable {
    final GoodsPaymentCostCallback callback;

    GoodsPaymentCostFailureRunnable(GoodsPaymentCostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
