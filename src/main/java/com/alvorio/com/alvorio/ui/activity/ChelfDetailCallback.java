/*
 * Receives the shop-detail HTTP reply off the UI thread. A failure posts
 * ChelfDetailFailureRunnable. A reply is parsed into ChelfBaseBean and posted to
 * ChelfDetailResultRunnable, which updates CreateChelfDataActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.ChelfBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ChelfDetailCallback implements Callback {
  /**
   * Package-visible so both posted Runnables can reach the activity.
   */
  final CreateChelfDataActivity activity;

  ChelfDetailCallback(CreateChelfDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new ChelfDetailFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final ChelfBaseBean result =
        HttpUtils.parseResponse(response, ChelfBaseBean.class);
    activity.runOnUiThread(new ChelfDetailResultRunnable(this, result));
  }
}
