/*
 * Receives the user info update request result on an OkHttp background thread and parses the body
 * into UserInfo there. It then posts UserInfoUpdateFailureRunnable or
 * UserInfoUpdateResponseRunnable to the personal-info screen's UI thread, because views may only
 * be changed there.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class UserInfoUpdateCallback implements Callback {
    final PersonMsgActivity activity;

    UserInfoUpdateCallback(PersonMsgActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new UserInfoUpdateFailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new UserInfoUpdateResponseRunnable(this, info));
    }
}
