/*
 * Places a phone call from a two-choice dialog on the order payment detail screen. Choice index 1
 * dials the order's mobile number; any other index dials the order's service number. Both branches
 * build an ACTION_CALL intent from "tel:" plus a number read from the activity's orderDetail, so
 * orderDetail must be loaded before the dialog is shown.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {
    /**
     * Activity whose orderDetail supplies both numbers, and which starts the call or receives the
     * permission request.
     */
    final OrderPaymentDetailActivity activity;

    CallPhoneDialogListener(OrderPaymentDetailActivity _activity){
        activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent phoneIntent;
        // Index 1 picks the mobile number; index 0 and every other value fall through to the
        // service number.
        if(which == 1){
            phoneIntent =  new Intent(
                    Intent.ACTION_CALL, Uri.parse(
                    "tel:" + activity.orderDetail.getMobile()));

            // ACTION_CALL needs the CALL_PHONE runtime permission; without it the click asks for
            // it and places no call.
            if (ActivityCompat.checkSelfPermission(activity.getBaseContext(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 comes back to the activity's permission result. The intent built
                // above is not kept, and this click ends here without dialing.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return ;
            }
            activity.startActivity(phoneIntent);
        }else{
            phoneIntent =  new Intent(
                    Intent.ACTION_CALL, Uri.parse(
                    "tel:" + activity.orderDetail.getServiceCall()));
            // Same permission check as the other branch, using the same request code 1.
            if (ActivityCompat.checkSelfPermission(activity.getBaseContext(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return ;
            }
            activity.startActivity(phoneIntent);
        }
    }
}
