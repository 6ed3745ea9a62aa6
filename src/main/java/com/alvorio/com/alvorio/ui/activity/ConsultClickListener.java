/*
 * Dialog button listener that opens CustomerActivity from the given NewPrivateCustomActivity. It
 * does not read which button was pressed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "是否咨询客服？" confirmed: opens the customer-service chat.
 */
class ConsultClickListener implements DialogInterface.OnClickListener {
    final NewPrivateCustomActivity activity;

    ConsultClickListener(NewPrivateCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, CustomerActivity.class));
    }
}
