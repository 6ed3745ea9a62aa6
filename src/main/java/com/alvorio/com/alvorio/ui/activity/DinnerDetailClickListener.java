/*
 * On click, opens the dinner detail screen for this order's dinner, passing the dinner id from the
 * activity's loaded orderDetail as the "dinnerId" extra; orderDetail must be non-null by then.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;

class DinnerDetailClickListener implements View.OnClickListener {
    final OrderPaymentDetailActivity activity;

    DinnerDetailClickListener(OrderPaymentDetailActivity _activity){
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getBaseContext(),
                DinnerDetailActivity.class).putExtra("dinnerId", activity.orderDetail.getDinnerId()));
    }
}
