/*
 * Posted when a PersonMsgUpdateCallback request fails: hides the loading indicator of that
 * callback's activity and toasts "network connection failed".
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class PersonMsgUpdateFailureRunnable implements Runnable {
  private final PersonMsgUpdateCallback parent;

  PersonMsgUpdateFailureRunnable(PersonMsgUpdateCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
  }
}
