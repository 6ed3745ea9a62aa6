/*
 * Records a dinner-time choice from a list dialog on the creating activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class CreateDinnerOptionClickListener implements DialogInterface.OnClickListener {
	final CreateDinnerMsgActivity activity;
	final String[] options;

	CreateDinnerOptionClickListener(CreateDinnerMsgActivity parent, String[] options) {
		this.activity = parent;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 4 stores the value "3" instead of its label, and every other index stores the
		// label itself; the label is shown in every case.
		if (which == 4) {
			this.activity.dinnerTime = "3";
		} else {
			this.activity.dinnerTime = this.options[which];
		}
		this.activity.timeText.setText(this.options[which]);
	}
}
