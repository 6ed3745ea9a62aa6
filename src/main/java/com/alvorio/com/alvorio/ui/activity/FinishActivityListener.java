/*
 * Closes the whole custom-order screen when the dialog button is tapped, discarding whatever was
 * being filled in.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final NewPrivateCustomActivity activity;

    FinishActivityListener(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
