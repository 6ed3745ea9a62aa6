/*
 * Handles a failed gift-card request on the UI thread by hiding the activity's loading indicator
 * and toasting a fixed network-failure message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class GiftCardFailureRunnable implements Runnable {
    final GiftCardCallback callback;

    GiftCardFailureRunnable(GiftCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
