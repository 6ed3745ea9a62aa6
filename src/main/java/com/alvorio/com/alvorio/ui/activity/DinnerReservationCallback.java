/*
 * Submits a dinner order and reports the outcome. A failure posts OrderNetErrorToastRunnable. A
 * response is parsed into DinnerCreateOrderBean_v and passed to CreateOrderResultRunnable on the
 * UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerReservationCallback implements Callback {
    final DinnerReservationActivity activity;

    DinnerReservationCallback(DinnerReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new OrderNetErrorToastRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        DinnerCreateOrderBean_v createOrderBean = HttpUtils.parseResponse(response, DinnerCreateOrderBean_v.class);
        // dismissLoading is called here, on the OkHttp callback thread, before the result is
        // posted, so it runs even when parsing returned null.
        activity.dismissLoading();
        activity.runOnUiThread(new CreateOrderResultRunnable(this, createOrderBean));
    }
}
