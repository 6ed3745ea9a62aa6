/*
 * Forwards a click on an order's commit button to the adapter's SizeChangeListener as
 * onSizeChanged(position, 0). It does nothing while no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class OrderButtonClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;
    OrderButtonClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onSizeChanged(position, 0);
        }
    }
}
