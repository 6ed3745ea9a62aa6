/*
 * Handles the reply to a request from BindPhoneActivity and moves both outcomes onto the UI
 * thread. A transport failure goes to NetErrorToastRunnable, and a response is parsed into a
 * VertifyBean.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class BindPhoneCallback implements Callback {
    final BindPhoneActivity activity;
    final boolean verifyFlag;

    BindPhoneCallback(BindPhoneActivity bindPhoneActivity, boolean b) {
        activity = bindPhoneActivity;
        verifyFlag = b;
    }

    @Override
    public void onFailure(Request arg, IOException ioexception) {
        activity.runOnUiThread(new NetErrorToastRunnable(this));
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        VertifyBean result = HttpUtils.parseResponse(resp, VertifyBean.class);
        // The raw Response is posted together with the parsed bean, so VerifyCodeResultRunnable
        // receives both.
        activity.runOnUiThread(new VerifyCodeResultRunnable(this, resp, result));
    }
}
