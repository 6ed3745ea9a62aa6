/*
 * Reports a pay click on a NewOrderAdapter row as onSizeChanged(position, 0), the same code
 * NewOrderCancelListener sends, and skips the call when no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class NewOrderPayListener implements View.OnClickListener {
    final NewOrderAdapter adapter;
    final int position;

    NewOrderPayListener(NewOrderAdapter adapter, int position) {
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
