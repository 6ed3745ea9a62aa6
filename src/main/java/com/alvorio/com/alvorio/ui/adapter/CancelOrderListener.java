/*
 * Handles a click on the custom_cancel_btn view that bindCustomOrder wires while the custom status
 * is below 3. It reports onSizeChanged(position, 0) and is skipped when no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class CancelOrderListener implements View.OnClickListener {
    final OrderListAdapter3 adapter;
    final int position;

    CancelOrderListener(OrderListAdapter3 adapter, int position) {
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
