/*
 * Receives the result of the nickname update request on an OkHttp background thread. It parses the
 * body into UserInfo off the main thread, then posts either NicknameUpdateFailureRunnable or
 * NicknameUpdateResponseRunnable to the personal-info screen's UI thread, since views may only be
 * touched there.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class NicknameUpdateCallback implements Callback {
    final PersonMsgActivity activity;

    NicknameUpdateCallback(PersonMsgActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new NicknameUpdateFailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new NicknameUpdateResponseRunnable(this, info));
    }
}
