/*
 * Handles the server reply that issues fresh chat credentials after a failed chat login. Both
 * outcomes run on the UI thread. A 200 reply with data retries the chat login with the new bean
 * and false. A network failure or any other reply completes the login with the original bean.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * New chat credentials (re-easemob): on 200 the chat login is tried once more, otherwise the
 * login goes on without chat.
 */
class LoginRequestCallback implements Callback {
    final LoginActivity activity;
    /**
     * The original login data, used whenever new credentials are not available.
     */
    final UserInfoBean bean;

    LoginRequestCallback(LoginActivity activity, UserInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onLoginSuccess(bean);
            }
        });
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsed before posting, so only the parsed result crosses to the UI thread.
        final UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three conditions must hold; code 200 with null data still falls back to the
                // original bean.
                if (info != null && 200 == info.getCode() && info.getData() != null) {
                    activity.loginEasemob(info.getData(), false);
                } else {
                    activity.onLoginSuccess(bean);
                }
            }
        });
    }
}
