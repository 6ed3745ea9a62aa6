/*
 * Routes the registration-detail response on the UI thread, checking the HTTP status first and
 * then the parsed code.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

class RegisterDetailResponseRunnable implements Runnable {
    final RegisterDetailCallback outer;
    final Response response;
    final UserInfo info;

    RegisterDetailResponseRunnable(RegisterDetailCallback outer, Response response, UserInfo info) {
        this.outer = outer;
        this.response = response;
        this.info = info;
    }

    @Override
    public void run() {
        if (response.isSuccessful()) {
            if (info != null) {
                if (200 == info.getCode()) {
                    // On code 200 the loading indicator stays up and the chat login starts with
                    // the flag true; every other branch hides it.
                    outer.activity.loginEasemob(info.getData(), true);
                } else {
                    outer.activity.dismissLoading();
                    ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                // A successful HTTP status with no parsed body only hides loading and shows no
                // toast.
                outer.activity.dismissLoading();
            }
        } else {
            outer.activity.dismissLoading();
            // A non-success HTTP status hides loading and shows a short toast.
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }
}
