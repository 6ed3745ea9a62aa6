/*
 * Receives the user info save request result on an OkHttp background thread and parses the body
 * into UserInfo there. It then posts UserInfoSaveFailureRunnable or UserInfoSaveResponseRunnable
 * to the personal-info screen's UI thread, where preferences and views are updated.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class UserInfoSaveCallback implements Callback {
    final PersonMsgActivity activity;

    UserInfoSaveCallback(PersonMsgActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new UserInfoSaveFailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new UserInfoSaveResponseRunnable(this, info));
    }
}
