/*
 * Opens GoodsPaymentDetailActivity for a goods order row, with the order id as the "orderId"
 * extra.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.GoodsPaymentDetailActivity;

class GoodsOrderClickListener implements View.OnClickListener {

    final NewOrderAdapter.GoodsViewHolder holder;
    final NewOrderAdapter adapter;

    GoodsOrderClickListener(NewOrderAdapter.GoodsViewHolder holder, NewOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Looks the order up by the holder's current adapter position when clicked, not at bind
        // time, so it matches what the row now shows.
        NewOrderDataBean bean = (NewOrderDataBean) holder.adapter.orders.get(holder.getAdapterPosition());
        holder.adapter.context.startActivity(new Intent(holder.adapter.context, GoodsPaymentDetailActivity.class)
                .putExtra("orderId", bean.getOrderId()));
    }
}
