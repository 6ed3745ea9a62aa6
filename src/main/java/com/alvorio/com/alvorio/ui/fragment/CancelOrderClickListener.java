/*
 * Dialog button handler that cancels one order in the list held by the OrderActionHandler's
 * fragment. It looks the order up by position only when the button is pressed.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.DialogInterface;

import com.alvorio.com.alvorio.bean.NewOrderDataBean;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
    final OrderActionHandler handler;
    final int position;

    CancelOrderClickListener(OrderActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Without a presenter the click does nothing; the position is passed on along with the
        // order id.
        if (handler.fragment.presenter != null) {
            NewOrderDataBean order = (NewOrderDataBean) handler.fragment.orders.get(position);
            handler.fragment.presenter.cancelOrder(order.getOrderId(), position);
        }
    }
}
