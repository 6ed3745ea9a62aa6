/*
 * Runs on the UI thread to report the result of a password-change request whose callback holds the
 * activity. A successful HTTP status plus a parsed body with code 200 shows a success toast,
 * passes RegisterActivity to the application's finishActivities and finishes the calling activity.
 * Every other case hides the loading indicator and toasts either the server message or a fixed
 * network-failure text.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ChangePasswordRunnable implements Runnable {
    final ForgetPwdCallback callback;
    final Response response;
    final BaseBean bean;

    ChangePasswordRunnable(ForgetPwdCallback callback, Response response, BaseBean bean) {
        this.callback = callback;
        this.response = response;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The HTTP status is checked first, so a body parsed from a failed response is never
        // looked at.
        if (response.isSuccessful()) {
            if (bean != null) {
                if (200 == bean.getCode()) {
                    ToastUtils.showToast(MyApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT);
                    MyApplication.getInstance().finishActivities(new Class[]{RegisterActivity.class});
                    callback.activity.finish();
                } else {
                    callback.activity.dismissLoading();
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
            }
        } else {
            callback.activity.dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
