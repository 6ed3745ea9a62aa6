package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

class WxBindUserInfoResultRunnable implements Runnable {
    final WxBindUserInfoCallback callback;
    final UserInfo userInfo;
    final Response response;

    WxBindUserInfoResultRunnable(WxBindUserInfoCallback wxBindUserInfoCallback, Response response, UserInfo userInfo) {
        this.callback = wxBindUserInfoCallback;
        this.response = response;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (this.response.isSuccessful()) {
            // A null parse result on a 2xx reply dismisses the loading dialog and is reported as a failure.
            if (this.userInfo == null) {
                this.callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
                return;
            }
            if (200 == this.userInfo.getCode()) {
                // Loading is not dismissed on success. It stays up while loginChatServer continues
                // with the user data and true.
                this.callback.activity.loginChatServer(this.userInfo.getData(), true);
                return;
            } else {
                this.callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), this.userInfo.getMsg(), Toast.LENGTH_SHORT);
                return;
            }
        }
        // A non-2xx HTTP status is reported as a network failure.
        this.callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
