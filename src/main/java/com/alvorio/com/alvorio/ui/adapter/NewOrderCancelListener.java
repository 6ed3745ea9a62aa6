/*
 * Reports a cancel click on a NewOrderAdapter row as onSizeChanged(position, 0) and does nothing
 * if no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class NewOrderCancelListener implements View.OnClickListener {
    final NewOrderAdapter adapter;
    final int position;

    NewOrderCancelListener(NewOrderAdapter adapter, int position) {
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
