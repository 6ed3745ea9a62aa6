/*
 * When the dialog is cancelled, this cancels the activity's pending apiCall; a null apiCall is
 * skipped.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class DinnerDetailCancelListener implements DialogInterface.OnCancelListener {
    final DinnerDetailActivity activity;

    DinnerDetailCancelListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.apiCall != null) {
            activity.apiCall.cancel();
        }
    }
}
