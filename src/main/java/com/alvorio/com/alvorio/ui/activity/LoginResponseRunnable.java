/*
 * Chooses the next step after the login response, running on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfo;

class LoginResponseRunnable implements Runnable {
    final LoginRequestCallback2 outer;
    final UserInfo info;

    LoginResponseRunnable(LoginRequestCallback2 outer, UserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null) {
            // Only code 200 with non-null data goes on to the chat login, with the flag false. A
            // null parse result, any other code or missing data falls back to completing
            // registration with the original bean.
            if (200 == info.getCode() && info.getData() != null) {
                outer.activity.loginEasemob(info.getData(), false);
            } else
                outer.activity.onRegisterSuccess(outer.bean);
        } else
            outer.activity.onRegisterSuccess(outer.bean);
    }
}
