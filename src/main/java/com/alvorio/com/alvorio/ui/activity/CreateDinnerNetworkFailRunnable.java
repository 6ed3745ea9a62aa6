/*
 * Runs on the UI thread after the dinner-creation request fails: it dismisses the loading
 * indicator and shows a short connection-failure toast, leaving the screen open.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CreateDinnerNetworkFailRunnable implements Runnable {
    final CreateDinnerCallback callback;

    CreateDinnerNetworkFailRunnable(CreateDinnerCallback createChefDinnerCallback) {
        this.callback = createChefDinnerCallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
