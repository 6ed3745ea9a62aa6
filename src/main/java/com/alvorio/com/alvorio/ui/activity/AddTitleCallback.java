/*
 * Carries the result of a request from CreateDinnerAddTitleActivity onto the UI thread. A
 * transport failure goes to AddTitleNetworkFailRunnable, and a reply is parsed into a BaseBean for
 * AddTitleResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class AddTitleCallback implements Callback {
    final CreateDinnerAddTitleActivity activity;

    AddTitleCallback(CreateDinnerAddTitleActivity createChefDinnerAddTitleActivity) {
        activity = createChefDinnerAddTitleActivity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.runOnUiThread(new AddTitleNetworkFailRunnable(this));
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        // Parsing stays on the worker thread, and only the parsed bean is posted to the main
        // thread.
        BaseBean result = HttpUtils.parseResponse(resp, BaseBean.class);
        activity.runOnUiThread(new AddTitleResultRunnable(this, result));
    }
}
