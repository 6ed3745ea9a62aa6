/*
 * Handles the positive button of the cancel-order dialog by asking the order screen to cancel the
 * order at the list position stored when the dialog was built.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderCancelListener parent;
    final int position;

    CancelConfirmListener(OrderCancelListener orderCancelListener, int i) {
        this.parent = orderCancelListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.cancelOrder(position);
    }
}
