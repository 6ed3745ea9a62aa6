/*
 * Opens CustomOrderPaymentDetailActivity from the order adapter's context, with the bean's id as
 * the "orderId" extra.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

class CustomOrderPaymentClickListener implements View.OnClickListener {

    final NewOrderAdapter adapter;
    /**
     * Captured when the listener is built; unlike the holder-based listeners, this one does not
     * look the item up again at click time.
     */
    final NewCustomOrderDinnerDataBean bean;

    CustomOrderPaymentClickListener(NewOrderAdapter adapter, NewCustomOrderDinnerDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class)
                .putExtra("orderId", bean.getId()));
    }
}
