/*
 * Runs on the UI thread when ForgetPwdCallback reports a transport failure. It dismisses the
 * loading indicator and then shows a fixed short toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class ForgetPwdErrorRunnable implements Runnable {
    final ForgetPwdCallback callback;


    ForgetPwdErrorRunnable(ForgetPwdCallback forgetpwdcallback) {
        callback = forgetpwdcallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
