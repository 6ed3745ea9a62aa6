/*
 * Reports a confirm click on a NewOrderAdapter row as onSizeChanged(position, 1). Code 1 is what
 * sets it apart from the cancel and pay clicks, which send 0.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class NewOrderConfirmListener implements View.OnClickListener {
    final NewOrderAdapter adapter;
    final int position;

    NewOrderConfirmListener(NewOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeChanged(position, 1);
        }
    }
}
