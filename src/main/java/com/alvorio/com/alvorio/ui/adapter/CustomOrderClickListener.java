/*
 * Opens the custom order payment detail screen for one dinner. It passes that dinner's id as
 * "orderId" and a fixed "orderType" of 1.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class CustomOrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    /**
     * This is captured at bind time, so a click uses the bound dinner object directly rather than
     * looking it up by position.
     */
    final CustomOrderDinnerDataBean dinner;
    CustomOrderClickListener(OrderListAdapter adapter, CustomOrderDinnerDataBean dinner) {
        this.adapter = adapter;
        this.dinner = dinner;
    }

    @Override
    public void onClick(View v) {

        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class)
                .putExtra("orderId", dinner.getId())
                .putExtra("orderType", 1));
    }
}
