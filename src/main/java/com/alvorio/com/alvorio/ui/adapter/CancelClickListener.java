/*
 * Handles a tap on a custom order's cancel button: if the adapter has a listener set, it reports
 * the row position with action code 0.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OrderListAdapter2 adapter;
    final int position;

    CancelClickListener(OrderListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeChanged(position, 0);
        }
    }
}
