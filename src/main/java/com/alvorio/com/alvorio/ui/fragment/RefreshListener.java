/*
 * Pull-to-refresh handler for OrderListFragment. It restarts at page 1 with loadType 0, so the
 * result replaces the orders list, then re-shows the footer and requests orders.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final OrderListFragment fragment;

    RefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadType = 0;
        fragment.listView.showFooter();
        fragment.requestOrders();
    }

}
