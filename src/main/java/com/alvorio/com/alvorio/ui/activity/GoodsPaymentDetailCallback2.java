/*
 * OkHttp callback for a Cost request from GoodsPaymentDetailActivity. It hands each outcome to a
 * Runnable on the UI thread. A transport failure goes to PaymentDetailNetErrorTask, a non-2xx
 * status to PaymentDetailFailTask, and a 2xx body, parsed as Cost, to PaymentDetailResultTask.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsPaymentDetailCallback2 implements Callback {
    final GoodsPaymentDetailActivity activity;

    GoodsPaymentDetailCallback2(GoodsPaymentDetailActivity goodspaymentdetailactivity) {
        activity = goodspaymentdetailactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new PaymentDetailNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            Cost cost = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new PaymentDetailResultTask(this, cost));
            return;
        } else {
            // The body is not read on this path, so it is closed here to release the connection.
            response.body().close();
            activity.runOnUiThread(new PaymentDetailFailTask(this));
            return;
        }
    }
}
