/*
 * Handles the OkHttp result of a PrivateCustomActivity request whose reply is a BaseBean, moving
 * both outcomes to the UI thread. Failure goes to PrivateCustomFailRunnable and a response to
 * PrivateCustomBaseRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PrivateCustomBaseCallback implements Callback {
    final PrivateCustomActivity activity;

    PrivateCustomBaseCallback(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new PrivateCustomFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The reply is parsed on the background thread; the result may be null, and the runnable
        // checks for that.
        BaseBean baseBean = HttpUtils.parseResponse(response,BaseBean.class);
        activity.runOnUiThread(new PrivateCustomBaseRunnable(this,baseBean));
    }
}
