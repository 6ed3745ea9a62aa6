/*
 * Dialog click handler that resets the text of the gender view when an item is picked.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class ClearTextDialogListener implements DialogInterface.OnClickListener {
    final RegisterPersonMsgActivity activity;

    ClearTextDialogListener(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both branches set the same text, so which index was chosen does not change the result.
        if (i == 0) {
            activity.genderView.setText("");
        } else
            activity.genderView.setText("");
    }
}
