/*
 * Opens CustomOrderPaymentDetailActivity for whichever dinner is selected in a NewOrderAdapter
 * row. The dinner is resolved at click time, so a selection changed after binding is honoured.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class NewOrderDinnerDetailListener implements View.OnClickListener {
    final NewOrderAdapter adapter;
    final int position;
    final NewOrderDataBean order;

    NewOrderDinnerDetailListener(NewOrderAdapter adapter, int position, NewOrderDataBean order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The selection is keyed by the custom order id, not by the row position. That key must
        // already have an entry in selectedIndexes, and the stored index must fall within this
        // row's dinner list.
        NewCustomOrderDinnerDataBean dinner = adapter.orders.get(position).
                getCustomOrder_dinner().get(adapter.selectedIndexes.get(Integer.valueOf(order.getCustomMadeOrderId())));
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class).putExtra("orderId", dinner.getId()));
    }
}
