/*
 * Receives the reply to saving personal information off the UI thread. A failure posts
 * PersonMsgSaveFailureRunnable; a reply is parsed into UserInfo and posted to
 * PersonMsgSaveResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PersonMsgSaveCallback implements Callback {
  /**
   * Package-visible so both posted Runnables can reach the activity.
   */
  final CreateChelfPersonMsgActivity activity;

  PersonMsgSaveCallback(CreateChelfPersonMsgActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(Request request, IOException e) {
    activity.runOnUiThread(new PersonMsgSaveFailureRunnable(this));
  }

  @Override public void onResponse(Response response) throws IOException {
    final UserInfo result = HttpUtils.parseResponse(response, UserInfo.class);
    activity.runOnUiThread(new PersonMsgSaveResultRunnable(this, result));
  }
}
