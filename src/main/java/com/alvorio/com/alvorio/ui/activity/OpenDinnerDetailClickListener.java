/*
 * Opens the dinner detail screen for the dinner linked to the current custom order. detailData
 * must already be set by the order-detail response, or reading it here throws on null.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenDinnerDetailClickListener implements View.OnClickListener {
    final CustomOrderPaymentDetailActivity activity;
    OpenDinnerDetailClickListener(CustomOrderPaymentDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getBaseContext(), DinnerDetailActivity.class)
                .putExtra("dinnerId", activity.detailData.getCustomMadeOrderDinnerId()));
    }
}
