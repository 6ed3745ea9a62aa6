/*
 * Shows the outcome of an order status change on the UI thread once the server answers with code
 * 200.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderStatusResultRunnable implements Runnable {
  private final OrderStatusCallback parent;
  private final BaseBean result;

  OrderStatusResultRunnable(OrderStatusCallback parent, BaseBean result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    if (result != null) {
      if (200 == result.getCode()) {
        // Maps 0 to "rejected", 1 to "confirmed" and 2 to "cancelled", and each of these also
        // hides statusLayout. Any other value leaves both views as they were.
        switch (parent.statusCode) {
          case 0:
            parent.activity.statusText.setText("已拒绝");
            parent.activity.statusLayout.setVisibility(View.GONE);
            break;
          case 1:
            parent.activity.statusText.setText("已确认");
            parent.activity.statusLayout.setVisibility(View.GONE);
            break;
          case 2:
            parent.activity.statusText.setText("已取消");
            parent.activity.statusLayout.setVisibility(View.GONE);
            break;
        }
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
      }
    }
  }
}
