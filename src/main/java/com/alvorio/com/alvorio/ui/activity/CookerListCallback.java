/*
 * Receives the cook-list HTTP reply off the UI thread. A failure posts CookerListFailureRunnable;
 * a reply is parsed into CookerListBean and posted to CookerListResultRunnable, which fills
 * CookersActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CookerListBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CookerListCallback implements Callback {
  /**
   * Package-visible so both posted Runnables can reach the activity.
   */
  final CookersActivity activity;

  CookerListCallback(CookersActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new CookerListFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final CookerListBean result =
        HttpUtils.parseResponse(response, CookerListBean.class);
    activity.runOnUiThread(new CookerListResultRunnable(this, result));
  }
}
