/*
 * Connects the adapter's size-change callback to order confirmation: any event for a row confirms
 * the order at that index, whatever the change type.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class OrderItemListener implements SizeChangeListener {

    final OrderListFragment fragment;

    OrderItemListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int index, int changeValueType) {
        fragment.confirmOrder(fragment.orders.get(index));
    }
}
