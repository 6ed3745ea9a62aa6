/*
 * Applies a parsed user-info response on the UI thread, writing the favourite dinner and cook
 * counts into the profile fragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class UserInfoUpdateRunnable implements Runnable {
  final UserInfoCallback callback;
  final UserInfo info;

  UserInfoUpdateRunnable(UserInfoCallback callback, UserInfo info) {
    this.callback = callback;
    this.info = info;
  }

  @Override
  public void run() {
    if (info != null) {
      // Code 200 is success; any other code shows the server message as a short toast, and a null
      // parse result changes nothing.
      if (200 == info.getCode()) {
        callback.fragment.savedDinnerCountTv.setText(info.getData().getFavoriteDinnerNum() + "");
        callback.fragment.savedAlvorioCountTv.setText(info.getData().getFavoriteCookNum() + "");
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
      }
    }
  }
}
