/*
 * Moves the outcome of the dinner-creation request from CreateDinnerActivity onto the UI thread. A
 * failure goes to CreateDinnerNetworkFailRunnable, and a reply is parsed into a BaseBean for
 * CreateDinnerResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CreateDinnerCallback implements Callback {
    final CreateDinnerActivity activity;

    CreateDinnerCallback(CreateDinnerActivity createDinnerActivity) {
        activity = createDinnerActivity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.runOnUiThread(new CreateDinnerNetworkFailRunnable(this));
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        // Parsing stays on the OkHttp worker thread, so only the finished bean reaches the main
        // thread.
        BaseBean result = HttpUtils.parseResponse(resp, BaseBean.class);
        activity.runOnUiThread(new CreateDinnerResultRunnable(this, result));
    }
}
