/*
 * Handles the reply to an order status change off the UI thread. It keeps the requested change in
 * statusCode so OrderStatusResultRunnable can show the matching label, and sends failures to
 * OrderStatusFailureRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderStatusCallback implements Callback {
  final ChefOrderDetailActivity activity;
  /**
   * Read by the result Runnable, which acts only on 0, 1 and 2.
   */
  final int statusCode;

  OrderStatusCallback(ChefOrderDetailActivity activity, int statusCode) {
    this.activity = activity;
    this.statusCode = statusCode;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new OrderStatusFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final BaseBean result =
        HttpUtils.parseResponse(response, BaseBean.class);
    activity.runOnUiThread(new OrderStatusResultRunnable(this, result));
  }
}
