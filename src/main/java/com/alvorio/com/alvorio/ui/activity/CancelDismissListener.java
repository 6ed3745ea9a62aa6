/*
 * Handles the negative button of the cancel-order dialog by only dismissing it, so the order and
 * its list row stay unchanged.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final OrderCancelListener parent;

    CancelDismissListener(OrderCancelListener orderCancelListener) {
        this.parent = orderCancelListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
