/*
 * When the dialog is cancelled, cancels the activity's pending request if one exists and hides the
 * share button.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class DinnerDialogCancelListener implements DialogInterface.OnCancelListener {
    final ThemeDinnerDetailActivity activity;

    DinnerDialogCancelListener(ThemeDinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.activity.request != null) {
            activity.request.cancel();
        }
        this.activity.hideShareButton();
    }
}
