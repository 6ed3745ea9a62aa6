/*
 * On the UI thread after a failed cover-image upload, it hides the loading indicator and shows a
 * short connection-failure toast; the screen stays open.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CoverImgNetworkFailRunnable implements Runnable {
    final CoverImgUploadCallback callback;

    CoverImgNetworkFailRunnable(CoverImgUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
