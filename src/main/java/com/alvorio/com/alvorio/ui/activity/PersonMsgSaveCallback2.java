/*
 * OkHttp callback for the profile save request. The response is parsed on the background thread
 * that delivers it. Both outcomes are then posted to the UI thread: the failure task only hides
 * the loading indicator, and the success task applies the result.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PersonMsgSaveCallback2 implements Callback {
    final RegisterPersonMsgActivity activity;

    PersonMsgSaveCallback2(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }
     @Override
    public void onFailure(final Request request, final IOException e) {
        activity.runOnUiThread(new PersonMsgFailRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new PersonMsgSuccessRunnable(this, info));
    }
}
