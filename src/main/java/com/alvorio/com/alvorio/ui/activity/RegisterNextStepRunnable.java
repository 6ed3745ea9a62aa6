/*
 * After the verification step's response, opens the next screen on the UI thread and passes on the
 * phone number and the code held by the callback as extras.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

class RegisterNextStepRunnable implements Runnable {
    final RegisterCallback outer;
    final Response response;
    final UserInfo info;

    RegisterNextStepRunnable(RegisterCallback outer, Response response, UserInfo info) {
        this.outer = outer;
        this.response = response;
        this.info = info;
    }

    @Override
    public void run() {
        // Loading is hidden before any check, so every outcome clears it; a successful status with
        // a null parse result then does nothing more.
        outer.activity.dismissLoading();
        if (response.isSuccessful()) {
            if (info != null) {
                if (200 == info.getCode()) {
                    // Type 0 leads to the registration detail screen; any other type opens the
                    // forgotten-password screen with the same two extras.
                    if (outer.activity.type == 0) {
                        if (1 == outer.activity.loginFlag) {
                            // With loginFlag 1 the detail screen is started for a result, with
                            // request code 0 and loginFlag 1 as an extra, so this activity gets a
                            // result back when it finishes; otherwise it is started plainly.
                            outer.activity.startActivityForResult(new Intent(outer.activity.getBaseContext(), RegisterDetailActivity.class).putExtra("loginFlag", 1).putExtra("phoneNum", outer.phone).putExtra("vertifyCode", outer.password), 0);
                        } else
                            outer.activity.startActivity(new Intent(outer.activity, RegisterDetailActivity.class).putExtra("phoneNum", outer.phone).putExtra("vertifyCode", outer.password));
                    } else
                        outer.activity.startActivity(new Intent(outer.activity, ForgetPwdActivity.class).putExtra("phoneNum", outer.phone).putExtra("vertifyCode", outer.password));
                } else
                    ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            // A non-success HTTP status shows a short toast, since loading was already hidden
            // above.
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }
}
