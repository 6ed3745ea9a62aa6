/*
 * Shows the chosen entry in starView and stores it as a one-based number. Picking the third item
 * (which 2) sets zodiacSign to 3.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class PersonMsgSingleChoiceListener implements DialogInterface.OnClickListener {
    final PersonMsgActivity activity;
    final String[] items;

    PersonMsgSingleChoiceListener(PersonMsgActivity personMsgActivity, String[] strings) {
        this.activity = personMsgActivity;
        items = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.starView.setText(items[which]);
        activity.zodiacSign = which + 1;
    }
}
