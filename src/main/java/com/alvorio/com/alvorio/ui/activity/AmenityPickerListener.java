/*
 * Handles a tap in a list dialog by copying the chosen amenity's id and its label into the
 * creating activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

import com.alvorio.com.alvorio.bean.AmenitieBean;

import java.util.ArrayList;

class AmenityPickerListener implements DialogInterface.OnClickListener {
	final CreateDinnerMsgActivity activity;
	final ArrayList amenities;
	final String[] labels;

	AmenityPickerListener(CreateDinnerMsgActivity parent, ArrayList amenities, String[] labels) {
		this.activity = parent;
		this.amenities = amenities;
		this.labels = labels;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tapped index selects from both amenities and labels, so the two lists must share
		// length and order.
		this.activity.cookstyleId = ((AmenitieBean) this.amenities.get(which)).getId();
		this.activity.styleText.setText(this.labels[which]);
	}
}
