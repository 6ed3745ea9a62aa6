/*
 * Writes the gender chosen in a dialog into the gender text view of the personal-info screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class GenderDialogListener2 implements DialogInterface.OnClickListener {
    final PersonMsgActivity activity;

    GenderDialogListener2(PersonMsgActivity _activty){
        activity = _activty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 shows "男" (male); every other index, including 1, shows "女" (female).
        if (which == 0)
            activity.genderView.setText("男");
        else
            activity.genderView.setText("女");
    }
}
