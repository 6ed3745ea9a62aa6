/*
 * Receives the private-custom base-info request and hands it to the UI thread. A failed call shows
 * the no-network state via PrivateCustomNoNetworkRunnable2; a reply is parsed as
 * PrivateCustomBaseInfoBaseBean for PrivateCustomInfoResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PrivateCustomInfoCallback2 implements Callback {
    final ThemePrivateCustomActivity activity;

    PrivateCustomInfoCallback2(ThemePrivateCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new PrivateCustomNoNetworkRunnable2(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens here on the OkHttp thread; only the bean crosses over.
        this.activity.runOnUiThread(new PrivateCustomInfoResultRunnable(this, HttpUtils.parseResponse(response, PrivateCustomBaseInfoBaseBean.class)));
    }
}
