/*
 * Moves a NewOrderAdapter row's dinner selection to the tapped selector and updates the shown
 * price. position keys both selectedIndexes and selectedViews, and the selector's tag holds the
 * dinner index, which also serves as its index in the views list.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;

class NewOrderDinnerSelectListener implements View.OnClickListener {
    final NewOrderAdapter adapter;
    final TextView label;
    final int position;
    final NewOrderAdapter.OrderCustomOrderViewHolder holder;
    final NewCustomOrderDinnerDataBean dinner;
    final NewOrderDataBean order;

    NewOrderDinnerSelectListener(NewOrderAdapter adapter, TextView label, int position, NewOrderAdapter.OrderCustomOrderViewHolder holder, NewCustomOrderDinnerDataBean dinner, NewOrderDataBean order) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
        this.holder = holder;
        this.dinner = dinner;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        int index = (int) label.getTag();

        // An entry for this key must already exist. When the tapped selector is already the
        // selected one, no view states change.
        int value = adapter.selectedIndexes.get(position);
        if (index != value) {
            // 不同的选中餐厅
            adapter.selectedViews.get(position).get(adapter.selectedIndexes.get(position)).setSelected(false);
            adapter.selectedViews.get(position).get(index).setSelected(true);
            adapter.selectedIndexes.put(position, index);
        }

        // On every click the price is recomputed from the tapped dinner and the order's count,
        // whether or not the selection changed.
        adapter.setDinnerPrice(holder.shopPrice, dinner, order.getOrder_count());
    }
}
