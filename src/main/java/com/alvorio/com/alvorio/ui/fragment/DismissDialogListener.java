/*
 * Dialog button handler that only dismisses its own dialog; it serves as the negative button of
 * the cancel-order prompt.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderActionHandler handler;

    DismissDialogListener(OrderActionHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
