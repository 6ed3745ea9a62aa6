/*
 * When loading the personal information fails, hides the loading indicator and toasts "network
 * connection failed" on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class PersonMsgFailureRunnable implements Runnable {
  private final PersonMsgCallback parent;

  PersonMsgFailureRunnable(PersonMsgCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
  }
}
