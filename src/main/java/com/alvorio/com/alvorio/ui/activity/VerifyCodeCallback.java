/*
 * Receives the verification-code request result and hands it to the UI thread.
 * VerifyCodeResultRunnable2 handles replies and VerifyCodeFailRunnable handles failed calls.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class VerifyCodeCallback implements Callback {
    final WxLoginBindPhoneActivity activity;
    /**
     * Whether a voice code was requested; it picks how a successful reply is shown.
     */
    final boolean isVoiceCode;

    VerifyCodeCallback(WxLoginBindPhoneActivity wxLoginBindPhoneActivity, boolean isVoiceCode) {
        this.activity = wxLoginBindPhoneActivity;
        this.isVoiceCode = isVoiceCode;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new VerifyCodeFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The raw response is passed along with the bean so its HTTP status can be checked.
        this.activity.runOnUiThread(new VerifyCodeResultRunnable2(this, response, HttpUtils.parseResponse(response, VertifyBean.class)));
    }
}
