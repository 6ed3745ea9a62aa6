/*
 * Opens OrderPaymentDetailActivity for a default order row, passing the order id plus a fixed
 * currentFlag of 1 and an orderType of "0".
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.OrderPaymentDetailActivity;

class DefaultOrderClickListener implements View.OnClickListener {

    final NewOrderAdapter.DefaultOrderViewHolder holder;
    final NewOrderAdapter adapter;

    DefaultOrderClickListener(NewOrderAdapter.DefaultOrderViewHolder holder, NewOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The bean is looked up at click time from the holder's adapter at its current adapter
        // position, so recycled or shifted rows open the item they now show.
        NewOrderDataBean bean = (NewOrderDataBean) holder.adapter.orders.get(holder.getAdapterPosition());
        Intent intent = new Intent(holder.adapter.context, OrderPaymentDetailActivity.class);
        intent.putExtra("orderId", bean.getOrderId());
        intent.putExtra("currentFlag", 1);
        intent.putExtra("orderType", "0");
        holder.adapter.context.startActivity(intent);
    }
}
