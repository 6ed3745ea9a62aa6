/*
 * Opens MyCustomActivity for a custom order row, passing the order's custom-made order id as
 * "customOrderId".
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.MyCustomActivity;

class CustomOrderClickListener2 implements View.OnClickListener {

    final NewOrderAdapter.CustomOrderViewHolder holder;
    final NewOrderAdapter adapter;

    CustomOrderClickListener2(NewOrderAdapter.CustomOrderViewHolder holder, NewOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time through getAdapterPosition, and the bean comes from
        // the holder's adapter, so the click follows the row's current item.
        NewOrderDataBean bean = (NewOrderDataBean) holder.adapter.orders.get(holder.getAdapterPosition());
        holder.adapter.context.startActivity(new Intent(holder.adapter.context, MyCustomActivity.class)
                .putExtra("customOrderId", bean.getCustomMadeOrderId()));
    }
}
