/*
 * Handles a user-info call that got no reply: loading is dismissed and a short network-failure
 * toast is shown, so loginChatServer is never reached.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class WxBindUserInfoFailRunnable implements Runnable {
    final WxBindUserInfoCallback callback;

    WxBindUserInfoFailRunnable(WxBindUserInfoCallback wxBindUserInfoCallback) {
        this.callback = wxBindUserInfoCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
