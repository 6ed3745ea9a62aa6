/*
 * Applies a cook-list reply on the UI thread by replacing the activity's cookers list and creating
 * or refreshing its adapter.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CookerListBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CookerListResultRunnable implements Runnable {
  private final CookerListCallback parent;
  private final CookerListBean result;

  CookerListResultRunnable(CookerListCallback parent, CookerListBean result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    if (result != null) {
      if (200 == result.getCode()) {
        // Replaced on every 200 reply, even when the data is null.
        parent.activity.cookers = result.getData();
        // setupAdapter runs once, on the first 200 reply that carries a list. Later replies keep
        // the existing adapter.
        if (parent.activity.cookerAdapter == null && parent.activity.cookers != null) {
          parent.activity.setupAdapter();
        }
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
      }
      // The adapter is only created once a successful response carried data
      if (parent.activity.cookerAdapter != null) {
        parent.activity.cookerAdapter.notifyDataSetChanged();
      }
    }
  }
}
