/*
 * Handles the verification-code request for RegisterActivity. It remembers whether a voice code
 * was requested, so VertifyCodeRunnable can choose how to report success; failures go to
 * VertifyCodeFailRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class VertifyCodeCallback implements Callback {
    final boolean voiceMode;
    final RegisterActivity activity;

    VertifyCodeCallback(RegisterActivity registerActivity, boolean requestVoiceMode) {
        this.activity=registerActivity;
        voiceMode = requestVoiceMode;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new VertifyCodeFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsed off the UI thread; the runnable gets both the raw response, to check HTTP
        // success, and the bean.
        VertifyBean vb= HttpUtils.parseResponse(response,VertifyBean.class);
        activity.runOnUiThread(new VertifyCodeRunnable(this,response,vb));

    }
}
