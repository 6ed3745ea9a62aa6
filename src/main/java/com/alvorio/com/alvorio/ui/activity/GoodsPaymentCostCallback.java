/*
 * Fetches the cost for GoodsPaymentDetailActivity and routes the outcome to its UI thread.
 * Transport failures post GoodsPaymentCostFailureRunnable, and a parsed Cost goes to
 * GoodsPaymentCostResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsPaymentCostCallback implements Callback {
    final GoodsPaymentDetailActivity activity;

    GoodsPaymentCostCallback(GoodsPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GoodsPaymentCostFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Only a response with a successful HTTP status is parsed. Otherwise the body is closed
        // unread, which releases its resources, and ShowNetErrorToastTask is posted.
        if (response.isSuccessful()) {
            Cost cost = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new GoodsPaymentCostResultRunnable(this, cost));
        } else {
            response.body().close();
            activity.runOnUiThread(new ShowNetErrorToastTask(this));
        }
    }
}
