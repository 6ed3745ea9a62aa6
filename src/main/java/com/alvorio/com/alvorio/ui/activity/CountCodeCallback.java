/*
 * Carries the promo-code pricing reply for DinnerReservationActivity from OkHttp's background
 * thread to the UI thread. requestCode is kept so that CountCodeResultRunnable toasts the outcome
 * only when it is above zero; a zero or negative code updates the views silently.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CountCodeCallback implements Callback {
    final DinnerReservationActivity activity;
    final int requestCode;


    CountCodeCallback(DinnerReservationActivity dinnerreservationactivity, int i) {
        activity = dinnerreservationactivity;
        requestCode = i;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new CountCodeErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Every response is parsed whatever its HTTP status, and the result runnable ignores a
        // null bean.
        CountCodeBean countcodebean = HttpUtils.parseResponse(response, CountCodeBean.class);
        activity.runOnUiThread(new CountCodeResultRunnable(this, countcodebean));
    }
}
