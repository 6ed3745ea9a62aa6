/*
 * Dialog click handler that copies the chosen item's text into the age view; unlike the star
 * choice, no index is kept.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class PersonMsgOptionListener implements DialogInterface.OnClickListener {
    final RegisterPersonMsgActivity activity;
    final String[] items;

    PersonMsgOptionListener(RegisterPersonMsgActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.ageView.setText(items[i]);
    }
}
