/*
 * OkHttp callback that parses the response into UserInfo on the callback thread, then posts
 * UserInfoCacheRunnable with the result to the activity's UI thread. onFailure does nothing.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The own profile for RegisterPersonMsgActivity; a failure keeps the cached values on screen.
 */
class UserInfoCallback2 implements Callback {
    final RegisterPersonMsgActivity activity;

    UserInfoCallback2(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing stays on OkHttp's callback thread; only the work that touches views moves to the
        // UI thread.
        UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
        activity.runOnUiThread(new UserInfoCacheRunnable(this, info));
    }
}
