/*
 * Opens the payment detail screen for one dinner option row. The option object is captured when
 * the row is built, so its id is passed as the "orderId" extra without any lookup by position.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class DinnerItemClickListener implements View.OnClickListener{
    final OrderListAdapter2 adapter;
    final NewCustomOrderDinnerDataBean dinner;
    DinnerItemClickListener(OrderListAdapter2 adapter,NewCustomOrderDinnerDataBean dinnerBean){
        this.adapter = adapter;
        this.dinner = dinnerBean;
    }
    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class).putExtra("orderId", dinner.getId()));
    }
}
