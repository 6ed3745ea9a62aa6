/*
 * Runs on the UI thread after the comment request fails at the transport level, hiding the loading
 * indicator and showing a short network-failure toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentFailureTask implements Runnable {
    final CommentCallback callback;

    CommentFailureTask(CommentCallback commentCallback) {
        this.callback = commentCallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
