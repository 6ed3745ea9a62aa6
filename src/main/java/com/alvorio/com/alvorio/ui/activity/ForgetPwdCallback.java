/*
 * Routes the OkHttp reply of the password reset request to the UI thread. A transport failure goes
 * to ForgetPwdErrorRunnable. Otherwise the body is parsed into a BaseBean and handed, together
 * with the raw Response, to ChangePasswordRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ForgetPwdCallback implements Callback {
    final ForgetPwdActivity activity;


    ForgetPwdCallback(ForgetPwdActivity forgetpwdactivity) {
        activity = forgetpwdactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new ForgetPwdErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs here on the background thread, before the UI runnable is posted, whatever
        // the HTTP status.
        BaseBean basebean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new ChangePasswordRunnable(this, response, basebean));
    }
}
