/*
 * Receives the order-detail HTTP reply on OkHttp's background thread and hands the outcome to the
 * UI thread. A transport failure posts ChefOrderDetailFailureRunnable. A reply is parsed into
 * OrderDetailBean and posted with the raw Response to ChefOrderDetailResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ChefOrderDetailCallback implements Callback {
  /**
   * Package-visible so the posted Runnables can reach the activity through this callback.
   */
  final ChefOrderDetailActivity activity;

  ChefOrderDetailCallback(ChefOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new ChefOrderDetailFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final OrderDetailBean result =
        HttpUtils.parseResponse(response, OrderDetailBean.class);
    activity.runOnUiThread(new ChefOrderDetailResultRunnable(this, response, result));
  }
}
