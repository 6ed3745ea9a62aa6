/*
 * Writes the chosen dialog entry into the activity's age text field. Because which is used
 * directly as an index into items, the array must follow the dialog's list order.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class ArrayPickerDialogListener implements DialogInterface.OnClickListener {
    final CreateChelfPersonMsgActivity activity;
    final String[] items;

    ArrayPickerDialogListener(CreateChelfPersonMsgActivity createChelfPersonMsgActivity, String[] strings) {
        activity = createChelfPersonMsgActivity;
        items = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.ageTxt.setText(items[which]);
    }
}
