package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Password login result on the UI thread: 200 goes on to the chat login, anything else is toasted.
 */
class LoginInfoTask implements Runnable {
    final UserInfoCallback callback;
    final UserInfo info;

    LoginInfoTask(UserInfoCallback callback, UserInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null && 200 == info.getCode()) {
            callback.activity.loginEasemob(info.getData(), true);
        } else {
            callback.activity.dismissLoading();
            ToastUtils.showToast(MyApplication.getContext(), info != null ? info.getMsg() : "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
        }
    }
}
