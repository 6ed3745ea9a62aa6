/*
 * Receives the custom-order submission result and hands it to the UI thread. A failed call only
 * dismisses loading via PrivateCustomSubmitFailRunnable; a reply is parsed as BaseBean for
 * PrivateCustomSubmitResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PrivateCustomSubmitCallback implements Callback {
    final ThemePrivateCustomActivity activity;

    PrivateCustomSubmitCallback(ThemePrivateCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new PrivateCustomSubmitFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs here, off the UI thread.
        this.activity.runOnUiThread(new PrivateCustomSubmitResultRunnable(this, HttpUtils.parseResponse(response, BaseBean.class)));
    }
}
