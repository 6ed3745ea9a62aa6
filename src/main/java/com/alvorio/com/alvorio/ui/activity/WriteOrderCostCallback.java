/*
 * OkHttp callback for the cost request from GoodsWriteOrderActivity. Each outcome is posted to the
 * UI thread as its own task. A transport failure goes to WriteOrderCostNetErrorTask, a non-2xx
 * status to WriteOrderCostFailTask, and a 2xx body, parsed as Cost, to WriteOrderCostResultTask.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WriteOrderCostCallback implements Callback {
    final GoodsWriteOrderActivity activity;

    WriteOrderCostCallback(GoodsWriteOrderActivity goodswriteorderactivity) {
        activity = goodswriteorderactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new WriteOrderCostNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            Cost cost = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new WriteOrderCostResultTask(this, cost));
            return;
        } else {
            // The body is not read on this path, so it is closed here to release the connection.
            response.body().close();
            activity.runOnUiThread(new WriteOrderCostFailTask(this));
            return;
        }
    }
}
