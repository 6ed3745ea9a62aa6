/*
 * Receives the OkHttp result of the user-profile request on a background thread and passes it to
 * the activity's UI thread. Failures go to PersonMsgCenterFailRunnable and responses to
 * PersonMsgCenterUserRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PersonMsgCenterUserCallback implements Callback {
    final PersonMsgCenterActivity activity;

    PersonMsgCenterUserCallback(PersonMsgCenterActivity PersonMsgCenterActivity) {
        activity=PersonMsgCenterActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new PersonMsgCenterFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens here, off the UI thread; the runnable receives only the parsed UserInfo
        // and checks it for null.
        UserInfo UserInfo = HttpUtils.parseResponse(response,UserInfo.class);
        activity.runOnUiThread(new PersonMsgCenterUserRunnable(this,UserInfo));
    }
}
