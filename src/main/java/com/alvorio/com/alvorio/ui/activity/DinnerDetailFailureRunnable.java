/*
 * Runs after the favorite request from DinnerDetailCallback fails: it closes the loader and toasts
 * a network failure, without any cancellation check.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerDetailFailureRunnable implements Runnable {
    final DinnerDetailCallback callback;

    DinnerDetailFailureRunnable(DinnerDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
