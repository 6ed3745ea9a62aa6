/*
 * Shows the chosen item in the star view and stores its position as a one-based number.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class PersonMsgChoiceListener implements DialogInterface.OnClickListener {
    final RegisterPersonMsgActivity activity;
    final String[] items;

    PersonMsgChoiceListener(RegisterPersonMsgActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.starView.setText(items[i]);
        // The stored value is the index plus one, so index 0 gives 1 and index 3 gives 4.
        activity.zodiacSign = i + 1;
    }
}
