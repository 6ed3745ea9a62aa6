/*
 * Requests the next order page. It sets refreshMode to 1 so the response appends rows, and so that
 * a failure rolls the page number back.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class OrderLoadMoreListener2 implements OnLoadMoreListener {
    final OrderActivity activity;

    OrderLoadMoreListener2(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.refreshMode = 1;
        activity.fetchOrders();
    }
}
