/*
 * Restarts the order list from page 1. It uses refreshMode 0 so the response replaces the rows,
 * and shows the footer again so load-more is possible.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class OrderRefreshListener2 implements OnRefreshListener {
    final OrderActivity activity;

    OrderRefreshListener2(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.refreshMode = 0;
        activity.orderList.stopRefresh();
        activity.orderList.showFooter();
        activity.fetchOrders();
    }
}
