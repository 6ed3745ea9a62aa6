/*
 * Opens the chef order detail screen when a row is clicked. It passes the id of the order at the
 * stored position as "orderId", using the adapter's context and list.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.activity.ChefOrderDetailActivity;

class ChefOrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    ChefOrderClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The list is read when the click happens, not when the row is bound, so the position
        // indexes whatever the adapter list holds at that moment.
        OrderDataBean order = (OrderDataBean) adapter.orders.get(position);
        Intent intent = new Intent(adapter.context, ChefOrderDetailActivity.class);
        intent.putExtra("orderId", order.getId());
        adapter.context.startActivity(intent);
    }
}
