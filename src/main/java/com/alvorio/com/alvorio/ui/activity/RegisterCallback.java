/*
 * Carries the phone and password of a registration attempt through the OkHttp call so the
 * UI-thread runnable can use them. Failures go to ErrorToastRunnable and responses to
 * RegisterNextStepRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class RegisterCallback implements Callback {
    final String phone;
    final String password;
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity registerActivity, String phone, String password) {
        this.activity=registerActivity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new ErrorToastRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is parsed here on the background thread, and both the raw response and the
        // parsed UserInfo are passed on.
        UserInfo userInfo = HttpUtils.parseResponse(response,UserInfo.class);
        activity.runOnUiThread(new RegisterNextStepRunnable(this,response,userInfo));
    }
}
