/*
 * OkHttp callback for the login request made after registration. The response is parsed on the
 * background thread that delivers it, and the result is then moved to the UI thread. There, a good
 * login goes on to the chat login, and anything else, a network failure included, completes
 * registration.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class LoginRequestCallback2 implements Callback {
    final RegisterDetailActivity activity;
    final UserInfoBean bean;

    LoginRequestCallback2(RegisterDetailActivity activity, UserInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        activity.runOnUiThread(new LoginFailRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new LoginResponseRunnable(this, info));
    }
}
