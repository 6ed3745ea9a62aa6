/*
 * Runs on the UI thread after the delete request fails at the transport level, hiding the loading
 * indicator and toasting a network failure.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class DeleteFailureTask implements Runnable {
    final OrderDeleteCallback callback;

    DeleteFailureTask(OrderDeleteCallback orderDeleteCallback) {
        this.callback = orderDeleteCallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
