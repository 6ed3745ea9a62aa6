/*
 * Opens CustomOrderPaymentDetailActivity for the dinner currently selected in a custom order row.
 * The dinner is looked up at click time, so a selection made after binding is used.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class PayDinnerListener implements View.OnClickListener {
    final OrderListAdapter3 adapter;
    final int position;
    final OrderDataBean order;

    PayDinnerListener(OrderListAdapter3 adapter, int position, OrderDataBean order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // selectedPositions is keyed by the order id, as populateDinners stores it, and a missing
        // entry fails on unboxing. populateDinners stores an entry at status 3 and, at status 4,
        // whenever a flagged dinner is shown. The extra carries the dinner's id.
        CustomOrderDinnerDataBean dinner = adapter.orders.get(position).getCustomMadeDinner().get(adapter.selectedPositions.get(Integer.valueOf(order.getId())));
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class).putExtra("orderId", dinner.getId()));
    }
}
