/*
 * Handles a tap on a dinner order's pay button: if the adapter has a listener set, it reports the
 * row position with action code 1.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderListAdapter2 adapter;
    final int position;

    PayClickListener(OrderListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onSizeChanged(position, 1);  //  1--去付款
    }
}
