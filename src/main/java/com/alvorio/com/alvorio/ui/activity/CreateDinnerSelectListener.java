/*
 * Applies an order-deadline choice: the shown label comes from options, while endOrderTime is read
 * from the activity's endTimeOptions at the same index, so both arrays need matching order.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class CreateDinnerSelectListener implements DialogInterface.OnClickListener {
	final CreateDinnerMsgActivity activity;
	final String[] options;

	CreateDinnerSelectListener(CreateDinnerMsgActivity parent, String[] options) {
		this.activity = parent;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.deadlineText.setText(this.options[which]);
		this.activity.endOrderTime = this.activity.endTimeOptions[which];
	}
}
