/*
 * Dialog button handler that only closes the dialog; it does not use the stored activity or the
 * button index.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DinnerDetailActivity activity;

    DialogDismissListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
