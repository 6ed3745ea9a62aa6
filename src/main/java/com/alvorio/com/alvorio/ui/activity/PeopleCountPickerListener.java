package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Applies a guest-count choice to either the minimum or the maximum field, selected by
 * isMinPicker, and refuses a value that would cross the other bound.
 */
class PeopleCountPickerListener implements DialogInterface.OnClickListener {
	final CreateDinnerMsgActivity activity;
	final boolean isMinPicker;
	final String[] options;

	PeopleCountPickerListener(CreateDinnerMsgActivity parent, boolean isMinPicker, String[] options) {
		this.activity = parent;
		this.isMinPicker = isMinPicker;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.isMinPicker) {
            // The check is skipped while the other field is empty; otherwise both strings go
            // through Integer.valueOf, so they must be numeric, and picking 8 as the minimum
            // against a maximum of 6 shows a toast and leaves the field unchanged.
            if(!TextUtils.isEmpty(this.activity.maxCountText.getText() .toString())
                    && (Integer.valueOf(options[which]) > Integer.valueOf(this.activity.maxCountText.getText().toString()))) {
                ToastUtils.showToast(MyApplication.getInstance(), "最小人数小于最大人数", Toast.LENGTH_SHORT);
            } else {
				this.activity.minCountText.setText(this.options[which]);
			}
		} else if (!TextUtils.isEmpty(this.activity.minCountText.getText().toString())
                && Integer.valueOf(this.options[which]) < Integer.valueOf(this.activity.minCountText.getText().toString())) {
			// Reached when a maximum below the current minimum is picked, such as 3 against 5;
			// equal values pass in both directions because only strict comparisons reject.
			ToastUtils.showToast(MyApplication.getInstance(), "最大人数小于最小人数", Toast.LENGTH_SHORT);
		} else {
			this.activity.maxCountText.setText(this.options[which]);
		}
	}
}
