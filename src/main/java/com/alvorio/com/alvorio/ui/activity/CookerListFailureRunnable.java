package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CookerListFailureRunnable implements Runnable {
  private final CookerListCallback parent;

  CookerListFailureRunnable(CookerListCallback parent) {
    this.parent = parent;
  }

  /**
   * Shows only a network-failure toast. dismissLoading is not called on this path.
   */
  @Override public void run() {
    ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
  }
}
