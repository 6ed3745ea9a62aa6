/*
 * OkHttp callback for LoginActivity's login request. A transport failure and a non-2xx status both
 * post LoginNetErrorTask to the UI thread. A 2xx reply is read as a string, parsed as BaseBean,
 * and posted in LoginResultTask along with the raw string.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class LoginCallback implements Callback {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new LoginNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            // An OkHttp body can be read only once, so the string is kept and passed on for
            // LoginResultTask to re-parse into more specific types.
            String s = response.body().string();
            BaseBean basebean = HttpUtils.parseJson(s, BaseBean.class);
            activity.runOnUiThread(new LoginResultTask(this, basebean, s));
            return;
        } else {
            activity.runOnUiThread(new LoginNetErrorTask(this));
            return;
        }
    }
}
