/*
 * Handles the reply to saving the shop profile off the UI thread. A failure posts
 * ChelfSaveFailureRunnable; a reply is parsed into ChelfBaseBean and posted to
 * ChelfSaveResultRunnable, and both act on CreateChelfDataActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.ChelfBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ChelfSaveCallback implements Callback {
  final CreateChelfDataActivity activity;

  ChelfSaveCallback(CreateChelfDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new ChelfSaveFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final ChelfBaseBean result =
        HttpUtils.parseResponse(response, ChelfBaseBean.class);
    activity.runOnUiThread(new ChelfSaveResultRunnable(this, result));
  }
}
