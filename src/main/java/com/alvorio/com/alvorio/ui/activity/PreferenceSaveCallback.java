/*
 * OkHttp callback for the save request whose success caches the activity's basic info and opens
 * the taste preference screen. The body is parsed on the background thread that delivers it. Each
 * outcome is then posted to the UI thread as a task that hides the loading indicator first.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PreferenceSaveCallback implements Callback {
    final RegisterPersonMsgActivity activity;

    PreferenceSaveCallback(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        activity.runOnUiThread(new PreferenceFailRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new PreferenceSuccessRunnable(this, info));
    }
}
