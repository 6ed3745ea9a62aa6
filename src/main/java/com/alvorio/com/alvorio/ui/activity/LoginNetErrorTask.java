package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Transport failure or a non-2xx reply: clears loading and shows the fixed error toast.
 */
class LoginNetErrorTask implements Runnable {
    final LoginCallback callback;

    LoginNetErrorTask(LoginCallback logincallback) {
        callback = logincallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
