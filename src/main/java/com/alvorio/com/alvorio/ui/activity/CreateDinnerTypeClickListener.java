/*
 * Maps the first dialog item to dinnerType 2 and any other item to 1, then has the activity
 * refresh its mode-dependent views.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class CreateDinnerTypeClickListener implements DialogInterface.OnClickListener {
	final CreateDinnerMsgActivity activity;

	CreateDinnerTypeClickListener(CreateDinnerMsgActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dinnerType = (which == 0) ? 2 : 1;
		this.activity.updateModeView();
	}
}
