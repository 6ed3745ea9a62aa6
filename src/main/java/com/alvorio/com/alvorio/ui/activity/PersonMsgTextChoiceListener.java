/*
 * Copies the chosen dialog item's text into yearDistanceView. `which` indexes the items array
 * given at construction, and nothing else is stored.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class PersonMsgTextChoiceListener implements DialogInterface.OnClickListener {
    final PersonMsgActivity activity;
    final String[] items;

    PersonMsgTextChoiceListener(PersonMsgActivity personMsgActivity, String[] strings) {
        this.activity = personMsgActivity;
        items = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.yearDistanceView.setText(items[which]);
    }
}
