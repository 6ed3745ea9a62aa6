/*
 * Receives the personal-information reply off the UI thread. A failure posts
 * PersonMsgFailureRunnable; a reply is parsed into UserInfo and posted to PersonMsgResultRunnable
 * for CreateChelfPersonMsgActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PersonMsgCallback implements Callback {
  /**
   * Package-visible so both posted Runnables can reach the activity.
   */
  final CreateChelfPersonMsgActivity activity;

  PersonMsgCallback(CreateChelfPersonMsgActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new PersonMsgFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final UserInfo result = HttpUtils.parseResponse(response, UserInfo.class);
    activity.runOnUiThread(new PersonMsgResultRunnable(this, result));
  }
}
