/*
 * Sets the activity's gender text from the chosen dialog entry. Index 0 writes 男, and every other
 * index, not only 1, writes 女.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class GenderDialogListener implements DialogInterface.OnClickListener {
    final CreateChelfPersonMsgActivity activity;

    GenderDialogListener(CreateChelfPersonMsgActivity createChelfPersonMsgActivity) {
        activity = createChelfPersonMsgActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.genderTxt.setText("男");
        } else {
            activity.genderTxt.setText("女");
        }
    }
}
