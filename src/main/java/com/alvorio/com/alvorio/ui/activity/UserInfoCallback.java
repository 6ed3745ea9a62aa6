/*
 * OkHttp callback for LoginActivity's user-info request. A transport failure posts
 * UserInfoNetErrorTask. Any response is parsed as UserInfo and posted in LoginInfoTask on the UI
 * thread, with no status check.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class UserInfoCallback implements Callback {
    final LoginActivity activity;

    UserInfoCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new UserInfoNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // LoginInfoTask receives whatever parseResponse returned, so any null handling falls to
        // it.
        UserInfo userinfo = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new LoginInfoTask(this, userinfo));
    }
}
