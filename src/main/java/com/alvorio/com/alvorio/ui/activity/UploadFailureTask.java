/*
 * Runs on the UI thread when an image upload fails, hiding the loading indicator and toasting a
 * network failure, so the comment is not submitted.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class UploadFailureTask implements Runnable {
    final ImageUploadCallback callback;

    UploadFailureTask(ImageUploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
