/*
 * Shows fetched personal information on the UI thread by passing the returned data to
 * showUserInfo.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PersonMsgResultRunnable implements Runnable {
  private final PersonMsgCallback parent;
  private final UserInfo result;

  PersonMsgResultRunnable(PersonMsgCallback parent, UserInfo result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    if (result != null) {
      // A 200 code without data counts as an error and toasts the server's message.
      if (200 == result.getCode() && result.getData() != null) {
        parent.activity.showUserInfo(result.getData());
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
      }
    }
  }
}
