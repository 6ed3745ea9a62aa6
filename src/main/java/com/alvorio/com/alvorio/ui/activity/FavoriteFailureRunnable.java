/*
 * After a failed favourite request, dismisses loading and shows a short toast saying the network
 * connection failed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class FavoriteFailureRunnable implements Runnable {
    final FavoriteCallback callback;

    FavoriteFailureRunnable(FavoriteCallback favoriteCallback) {
        this.callback = favoriteCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
