/*
 * Shows the chosen entry in the activity's zodiac text field and, when userInfo exists, also
 * stores the choice as a number.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class ZodiacDialogListener implements DialogInterface.OnClickListener {
    final CreateChelfPersonMsgActivity activity;
    final String[] items;

    ZodiacDialogListener(CreateChelfPersonMsgActivity createChelfPersonMsgActivity, String[] strings) {
        activity = createChelfPersonMsgActivity;
        items = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.zodiacTxt.setText(items[which]);
        if (activity.userInfo != null) {
            // The dialog index is zero-based while the stored value is one-based, so the first
            // entry is saved as 1 and the third as 3.
            activity.userInfo.setZodiacSign(which + 1);
        }
    }
}
