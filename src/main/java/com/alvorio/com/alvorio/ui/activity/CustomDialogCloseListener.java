/*
 * On a tap, dismisses the dialog and then finishes the PrivateCustomActivity, so a single click
 * leaves the screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.widget.CustomDialog;

class CustomDialogCloseListener implements View.OnClickListener {
    final PrivateCustomActivity activity;
    final CustomDialog dialog;

    CustomDialogCloseListener(PrivateCustomActivity privateCustomActivity, CustomDialog customDialog) {
        activity=privateCustomActivity;
        dialog=customDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it does not outlive its activity window.
        dialog.dismiss();
        activity.finish();
    }
}
