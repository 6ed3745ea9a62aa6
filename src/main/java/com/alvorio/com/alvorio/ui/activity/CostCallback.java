/*
 * Receives the OkHttp reply to the wallet query of DinnerReservationDetailActivity on a background
 * thread. It routes the reply to one of three UI-thread runnables: a transport failure, a
 * non-successful HTTP status, or a parsed Cost handed to CostResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CostCallback implements Callback {
    final DinnerReservationDetailActivity activity;


    CostCallback(DinnerReservationDetailActivity dinnerreservationdetailactivity) {
        activity = dinnerreservationdetailactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new CostErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The body is closed because this path never reads it, which releases the connection;
            // only the successful path consumes it.
            response.body().close();
            activity.runOnUiThread(new CostFailRunnable(this));
        } else {
            Cost cost = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new CostResultRunnable(this,cost));
        }
    }
}
