/*
 * Handles the cancel button on a custom order row that lists dinner options: if the adapter's
 * listener is set, it reports the row position with code 0.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class CustomCancelClickListener implements View.OnClickListener {
    final OrderListAdapter2 adapter;
    final int position;

    CustomCancelClickListener(OrderListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onSizeChanged(position, 0);
    }
}
