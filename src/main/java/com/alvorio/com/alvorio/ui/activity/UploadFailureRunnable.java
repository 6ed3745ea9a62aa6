/*
 * Ends an image upload on the UI thread after ImageUploadTask2 fails. It hides the loading
 * indicator and shows a short network-failure toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class UploadFailureRunnable implements Runnable {

    final ImageUploadTask2 task;

    UploadFailureRunnable(ImageUploadTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
