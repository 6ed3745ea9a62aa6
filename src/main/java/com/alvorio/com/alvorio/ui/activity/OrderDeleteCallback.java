/*
 * Receives the result of deleting an order on the OkHttp callback thread. It keeps the list
 * position, so the UI-thread response task can remove the matching row once the server confirms.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderDeleteCallback implements Callback {
    final OrderActivity activity;
    final int position;

    OrderDeleteCallback(OrderActivity orderActivity, int i) {
        this.activity = orderActivity;
        this.position = i;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new DeleteFailureTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean baseBean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new DeleteResponseTask(this, baseBean));
    }
}
