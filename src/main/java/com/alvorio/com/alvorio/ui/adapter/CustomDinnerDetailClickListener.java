/*
 * Opens the payment detail screen for the dinner option currently selected in a custom order. The
 * order is read again from the adapter's list by row position. The selected index comes from the
 * adapter's selectedIndexes, which is keyed by the custom-made order id rather than by row.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

import java.util.ArrayList;

class CustomDinnerDetailClickListener implements View.OnClickListener {
    final OrderListAdapter2 adapter;
    final int position;
    final NewOrderDataBean order;

    CustomDinnerDetailClickListener(OrderListAdapter2 adapter, int position, NewOrderDataBean order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NewOrderDataBean bean = adapter.orders.get(position);
//                                定制单中选择厨师之后的点击跳转
        ArrayList<NewCustomOrderDinnerDataBean> dinners = bean.getCustomOrder_dinner();
        // bindDinnerList or a select tap must already have stored an index for this order id.
        int selectedIndex = adapter.selectedIndexes.get(Integer.valueOf(order.getCustomMadeOrderId()));
        adapter.context.startActivity(new Intent(adapter.context, CustomOrderPaymentDetailActivity.class).putExtra("orderId", dinners.get(selectedIndex).getId()));
    }
}
