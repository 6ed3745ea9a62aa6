/*
 * Handles the base-info request for PrivateCustomActivity. A failure switches the loading layout
 * to its no-network error view. A response is parsed into PrivateCustomBaseInfoBaseBean on the
 * background thread, and PrivateCustomInfoRunnable then applies it on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PrivateCustomInfoCallback implements Callback {
    final PrivateCustomActivity activity;

    PrivateCustomInfoCallback(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new PrivateCustomNoNetworkRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The parsed bean may be null; the runnable checks it before use.
        PrivateCustomBaseInfoBaseBean PrivateCustomBaseInfoBaseBean = HttpUtils.parseResponse(response,PrivateCustomBaseInfoBaseBean.class);
        activity.runOnUiThread(new PrivateCustomInfoRunnable(this,PrivateCustomBaseInfoBaseBean));
    }
}
