/*
 * OkHttp callback for a request that returns user info. The body is parsed into UserInfo on the
 * callback thread, and the work then moves to the UI thread. A response posts SaveUserInfoRunnable
 * with the parsed result, and a network failure posts CommentLoadFailRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class BindPhoneCallback2 implements Callback {
    final BindPhoneActivity activity;

    BindPhoneCallback2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new CommentLoadFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        UserInfo userInfo = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new SaveUserInfoRunnable(this, userInfo));
    }
}
