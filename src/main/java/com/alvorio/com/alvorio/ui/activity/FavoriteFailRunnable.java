/*
 * Reports a favorite request that got no reply: the loading dialog is dismissed and a short
 * network-failure toast is shown. Favorite state is untouched.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class FavoriteFailRunnable implements Runnable {
    final FavoriteCallback2 callback;

    FavoriteFailRunnable(FavoriteCallback2 favoriteCallback2) {
        this.callback = favoriteCallback2;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
