/*
 * Handles a tap on a dinner option's select button. The button's tag holds its option index. On a
 * change, the old button in optionViews is deselected, the tapped one is selected, and
 * selectedIndexes is updated. Both are keyed by the custom-made order id that is passed in as
 * position.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;

class DinnerOptionClickListener implements View.OnClickListener{
    final OrderListAdapter2 adapter;
    final TextView view;
    final int position;
    final OrderListAdapter2.ViewHolder holder;
    final NewCustomOrderDinnerDataBean dinner;
    final NewOrderDataBean order;

    DinnerOptionClickListener(OrderListAdapter2 adapter,TextView selectBtn,int position,OrderListAdapter2.ViewHolder holder,NewCustomOrderDinnerDataBean dinner,NewOrderDataBean orderBean){
    this.adapter = adapter;
    this.view = selectBtn;
    this.position = position;
    this.holder = holder;
    this.dinner = dinner;
    this.order = orderBean;

    }
    @Override
    public void onClick(View v) {
        int index = (int) view.getTag();
        if (index != adapter.selectedIndexes.get(position)) {
            // Indexes into optionViews match option indexes because select buttons exist only at
            // status 3, where no option is skipped.
            adapter.optionViews.get(position).get(adapter.selectedIndexes.get(position)).setSelected(false);
            adapter.optionViews.get(position).get(index).setSelected(true);
            adapter.selectedIndexes.put(position, index);
        }
        // The price is recomputed from the dinner captured with this button, which is the option
        // just tapped.
        adapter.setDinnerPrice(holder.priceText, dinner, order.getOrder_count());
    }
}
