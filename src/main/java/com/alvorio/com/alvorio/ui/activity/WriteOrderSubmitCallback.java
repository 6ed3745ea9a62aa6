/*
 * OkHttp callback for the submit request from GoodsWriteOrderActivity. A transport failure goes to
 * WriteOrderSubmitNetErrorTask and a non-2xx status to WriteOrderSubmitFailTask. A 2xx body,
 * parsed as Cost, goes to WriteOrderSubmitResultTask, each posted on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WriteOrderSubmitCallback implements Callback {
    final GoodsWriteOrderActivity activity;

    WriteOrderSubmitCallback(GoodsWriteOrderActivity goodswriteorderactivity) {
        activity = goodswriteorderactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new WriteOrderSubmitNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            Cost cost = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new WriteOrderSubmitResultTask(this, cost));
            return;
        } else {
            // The body is not read on this path, so it is closed here to release the connection.
            response.body().close();
            activity.runOnUiThread(new WriteOrderSubmitFailTask(this));
            return;
        }
    }
}
