/*
 * Applies a parsed order-detail reply on the UI thread by storing the returned detail on the
 * activity and binding it to the views.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ChefOrderDetailResultRunnable implements Runnable {
  private final ChefOrderDetailCallback parent;
  private final Response response;
  private final OrderDetailBean result;

  ChefOrderDetailResultRunnable(ChefOrderDetailCallback parent, Response response,
      OrderDetailBean result) {
    this.parent = parent;
    this.response = response;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    // The HTTP status is checked before the body code. A non-2xx reply toasts "network connection
    // failed" even if a bean was parsed, while a 2xx reply with a null bean does nothing more.
    if (response.isSuccessful()) {
      if (result != null) {
        if (200 == result.getCode()) {
          // Assigned even when null, so a 200 body without data clears any earlier detail.
          // OrderCallDialogClickListener reads this field.
          parent.activity.orderDetail = result.getData();
          if (null != parent.activity.orderDetail) {
            parent.activity.bindOrderDetail();
          }
        } else {
          ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
        }
      }
    } else {
      ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
  }
}
