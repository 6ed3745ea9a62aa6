/*
 * Opens CustomOrderPaymentDetailActivity when one dinner row of a custom order is tapped. The
 * "orderId" extra carries that dinner's own id, captured at bind time, not the id of the enclosing
 * order.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class DinnerDetailListener implements View.OnClickListener {
    final OrderListAdapter3 adapter;
    final CustomOrderDinnerDataBean dinner;

    DinnerDetailListener(OrderListAdapter3 adapter, CustomOrderDinnerDataBean dinner) {
        this.adapter = adapter;
        this.dinner = dinner;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class).putExtra("orderId", dinner.getId()));
    }
}
