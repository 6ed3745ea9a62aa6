/*
 * OkHttp callback for the profile's user-info request: it parses the response on the network
 * thread and posts the result, or the failure, to the UI thread through the fragment's activity.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class UserInfoCallback implements Callback {
  final PersonFragment fragment;

  UserInfoCallback(PersonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Request request, IOException e) {
    // isAdded guards getActivity, which returns null once the fragment is detached.
    if (fragment.isAdded()) {
      fragment.getActivity().runOnUiThread(new UserInfoFailureRunnable(this));
    }
  }

  @Override
  public void onResponse(Response response) throws IOException {
    if (fragment.isAdded()) {
      // Parsing happens here, off the main thread, so only view updates run on the UI thread.
      UserInfo info = HttpUtils.parseResponse(response, UserInfo.class);
      fragment.getActivity().runOnUiThread(new UserInfoUpdateRunnable(this, info));
    }
  }
}
