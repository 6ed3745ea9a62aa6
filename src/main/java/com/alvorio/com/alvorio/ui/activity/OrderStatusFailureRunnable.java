/*
 * After a failed status-change request, hides the loading indicator and toasts "network connection
 * failed", leaving the status text and status layout unchanged.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderStatusFailureRunnable implements Runnable {
  private final OrderStatusCallback parent;

  OrderStatusFailureRunnable(OrderStatusCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
  }
}
