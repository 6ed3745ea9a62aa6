/*
 * Receives the result of an order status change request on an OkHttp background thread. It parses
 * the body into BaseBean there and posts the failure or response runnable to the payment detail
 * screen's UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderStatusCallback2 implements Callback {
    final OrderPaymentDetailActivity activity;
    /**
     * The status that was requested. OrderStatusResponseRunnable switches on it, from -1 to 4, to
     * choose how the screen changes.
     */
    final int status;

    OrderStatusCallback2(OrderPaymentDetailActivity _activity, int _status){
        activity = _activity;
        status = _status;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new OrderStatusFailureRunnable2(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new OrderStatusResponseRunnable(this, bean));
    }
}
