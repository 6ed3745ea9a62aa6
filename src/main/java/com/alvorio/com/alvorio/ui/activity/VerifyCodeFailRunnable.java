/*
 * Handles a failed verification-code request by dismissing loading and showing a network-failure
 * toast. isSending stays unchanged and the countdown does not start.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class VerifyCodeFailRunnable implements Runnable {
    final VerifyCodeCallback callback;

    VerifyCodeFailRunnable(VerifyCodeCallback verifyCodeCallback) {
        this.callback = verifyCodeCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
