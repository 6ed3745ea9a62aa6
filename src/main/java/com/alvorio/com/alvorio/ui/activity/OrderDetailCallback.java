/*
 * Receives the order detail request result on an OkHttp background thread, parses the body into
 * OrderDetailBean there, and posts OrderDetailFailureRunnable or OrderDetailResponseRunnable to
 * the payment detail screen's UI thread. The raw Response is also passed along so that the
 * runnable can check its HTTP status.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderDetailCallback implements Callback {
    final OrderPaymentDetailActivity activity;

    OrderDetailCallback(OrderPaymentDetailActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new OrderDetailFailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final OrderDetailBean bean = HttpUtils.parseResponse(response, OrderDetailBean.class);
        activity.runOnUiThread(new OrderDetailResponseRunnable(this, response, bean));
    }
}
