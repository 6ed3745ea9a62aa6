/*
 * Dials a number chosen in the order-call dialog: index 0 uses the order's service number and
 * every other index the buyer's mobile, both read from the activity's orderDetail.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class OrderCallDialogClickListener implements DialogInterface.OnClickListener {
  private final ChefOrderDetailActivity activity;

  OrderCallDialogClickListener(ChefOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      activity.callPhone(activity.orderDetail.getServiceCall());
    } else {
      activity.callPhone(activity.orderDetail.getBuyerMobile());
    }
  }
}
