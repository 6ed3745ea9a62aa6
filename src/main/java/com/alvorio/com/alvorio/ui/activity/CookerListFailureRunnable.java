/*
 * Posted by CookerListCallback to the UI thread when the cook-list request fails. Unlike the
 * detail screens, it reports the failure with a toast, not the loading layout.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CookerListFailureRunnable implements Runnable {
  private final CookerListCallback parent;

  CookerListFailureRunnable(CookerListCallback parent) {
    this.parent = parent;
  }

  /**
   * Closes the loading dialog and shows a network-failure toast.
   */
  @Override public void run() {
    parent.activity.dismissLoading();
    ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
  }
}
