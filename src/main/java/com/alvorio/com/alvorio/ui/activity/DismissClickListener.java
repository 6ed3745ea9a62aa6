/*
 * On click, dismisses the dialog and then finishes the activity that showed it.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.widget.CustomDialog;

class DismissClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final ThemePrivateCustomActivity activity;

    DismissClickListener(ThemePrivateCustomActivity themePrivateCustomActivity, CustomDialog customDialog) {
        this.activity = themePrivateCustomActivity;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
