/*
 * Stops the detail load when its dialog is cancelled: an in-flight detailCall is cancelled, and
 * the share button is hidden either way.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class AlvorioDetailCancelListener implements DialogInterface.OnCancelListener {
    final ThemeAlvorioDetailActivity activity;

    AlvorioDetailCancelListener(ThemeAlvorioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.activity.detailCall != null) {
            this.activity.detailCall.cancel();
        }
        this.activity.hideShareButton();
    }
}
