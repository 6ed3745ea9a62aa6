/*
 * Handles the OkHttp reply to the balance payment request of DinnerReservationDetailActivity.
 * OkHttp calls these methods on a background thread, so each outcome is posted with runOnUiThread
 * as its own runnable. There are three outcomes: a transport failure, a non-successful HTTP
 * status, or a parsed Cost reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class BalanceCallback implements Callback {
    final DinnerReservationDetailActivity activity;


    BalanceCallback(DinnerReservationDetailActivity dinnerreservationdetailactivity) {
        activity = dinnerreservationdetailactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new BalanceErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The body is closed here because nothing reads it on this path, which releases the
            // connection.
            response.body().close();
            activity.runOnUiThread(new BalanceFailRunnable(this));
        } else {
            Cost costbean = HttpUtils.parseResponse(response, Cost.class);
            activity.runOnUiThread(new BalanceResultRunnable(this,costbean));
        }
    }
}
