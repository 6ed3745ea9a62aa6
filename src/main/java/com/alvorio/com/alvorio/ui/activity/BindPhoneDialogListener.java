/*
 * Dialog button handler that opens BindPhoneActivity from the dinner detail screen, whichever
 * button index it receives.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BindPhoneDialogListener implements DialogInterface.OnClickListener {
    final DinnerDetailActivity activity;

    BindPhoneDialogListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity.getBaseContext(), BindPhoneActivity.class));
    }
}
