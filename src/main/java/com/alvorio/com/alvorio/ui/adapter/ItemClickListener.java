/*
 * Handles a tap on a whole order row and picks the screen by the row type that OrderListAdapter3
 * computed. Type 0 opens the payment detail of a plain order, and type 1 opens MyCustomActivity
 * with the custom request and service call. Any other type, such as 2, does nothing.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.activity.MyCustomActivity;
import com.alvorio.com.alvorio.ui.activity.OrderPaymentDetailActivity;

class ItemClickListener implements View.OnClickListener {
    final OrderListAdapter3 adapter;
    final int type;
    final int position;
    final OrderDataBean order;

    ItemClickListener(OrderListAdapter3 adapter, int type, int position, OrderDataBean order) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            // The order is read from the adapter's current list at click time rather than from the
            // captured one, and the extras currentFlag 1 and orderType "0" are fixed on this path.
            OrderDataBean orderDataBean = adapter.orders.get(position);
            Intent intent = new Intent(adapter.context, OrderPaymentDetailActivity.class);
            intent.putExtra("orderId", orderDataBean.getId());
            intent.putExtra("currentFlag", 1);
            intent.putExtra("orderType", "0");
            adapter.context.startActivity(intent);
        } else if (type == 1) {
            adapter.context.startActivity(new Intent(adapter.context, MyCustomActivity.class)
                    .putExtra("customOrder", order.getCustomMadeOrder())
                    .putExtra("serviceCall", order.getServiceCall()));
        }
    }
}
