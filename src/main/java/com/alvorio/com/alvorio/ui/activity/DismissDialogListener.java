/*
 * Closes the dialog when its button is tapped, without changing anything on the custom-order
 * screen it was built for.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements
        DialogInterface.OnClickListener {
    final NewPrivateCustomActivity activity;

    DismissDialogListener(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
