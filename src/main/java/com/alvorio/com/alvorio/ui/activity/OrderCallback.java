/*
 * Receives one page of the order list on the OkHttp callback thread. A failure posts
 * OrderFailureTask to the UI thread. A response is parsed into an OrderBean before the response
 * task is posted, which then merges the page into the list.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderCallback implements Callback {
    final OrderActivity activity;

    OrderCallback(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new OrderFailureTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        OrderBean orderBean = HttpUtils.parseResponse(response, OrderBean.class);
        activity.runOnUiThread(new OrderResponseTask(this, orderBean));
    }
}
