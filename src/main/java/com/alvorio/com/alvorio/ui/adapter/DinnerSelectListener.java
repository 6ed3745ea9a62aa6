/*
 * Moves a custom order's dinner selection to the tapped selector and refreshes the shown price.
 * populateDinners creates one of these per selector and passes the order id as position, so
 * position is the key into both selectedPositions and dinnerViews.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;

class DinnerSelectListener implements View.OnClickListener {
    final OrderListAdapter3 adapter;
    final TextView label;
    final int position;
    final OrderListAdapter3.ViewHolder holder;
    final CustomOrderDinnerDataBean dinner;
    final OrderDataBean order;

    DinnerSelectListener(OrderListAdapter3 adapter, TextView label, int position, OrderListAdapter3.ViewHolder holder, CustomOrderDinnerDataBean dinner, OrderDataBean order) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
        this.holder = holder;
        this.dinner = dinner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The tag is the dinner index set by populateDinners. Selectors exist only at status 3,
        // where no dinner is filtered out, so the tag is also the selector's index in dinnerViews.
        // populateDinners always stores an index for this key before any selector can be clicked,
        // so the unboxing compare has a value.
        int ti = (int) label.getTag();
        if (ti != adapter.selectedPositions.get(position)) {
            // 不同的选中餐厅
            adapter.dinnerViews.get(position).get(adapter.selectedPositions.get(position)).setSelected(false);
            adapter.dinnerViews.get(position).get(ti).setSelected(true);
            adapter.selectedPositions.put(position, ti);
        }

        // The price is recomputed even when the same dinner is tapped again; for example, price 50
        // with order count 3 shows ¥150.0.
        adapter.setDinnerPrice(holder.priceText, dinner, order.getOrderCount());
    }
}
