/*
 * Handles a tap on a whole order row and opens a screen chosen by the row's view type. Type 0
 * opens order payment detail, 1 opens the custom order screen by custom-made order id, and 3 opens
 * goods payment detail. Type 2 rows start nothing here; their actions come from their own buttons.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.GoodsPaymentDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyCustomActivity;
import com.alvorio.com.alvorio.ui.activity.OrderPaymentDetailActivity;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter2 adapter;
    final int type;
    final int position;
    final NewOrderDataBean order;

    OrderItemClickListener(OrderListAdapter2 adapter, int type, int position, NewOrderDataBean order) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (type == 0){
            // Type 0 reads the order again from the adapter's list by position instead of using
            // the captured order. It also passes currentFlag 1 and orderType "0".
            NewOrderDataBean orderDataBean = adapter.orders.get(position);
            adapter.context.startActivity(new Intent(adapter.context, OrderPaymentDetailActivity.class)
                    .putExtra("orderId", orderDataBean.getOrderId())
                    .putExtra("currentFlag", 1)
                    .putExtra("orderType", "0"));
        }else if (type == 1){
            adapter.context.startActivity(new Intent(adapter.context, MyCustomActivity.class)
                    .putExtra("customOrderId", order.getCustomMadeOrderId()));
        }else if (type == 3){
            adapter.context.startActivity(new Intent(adapter.context, GoodsPaymentDetailActivity.class)
                    .putExtra("orderId", order.getOrderId()));
        }

    }
}
