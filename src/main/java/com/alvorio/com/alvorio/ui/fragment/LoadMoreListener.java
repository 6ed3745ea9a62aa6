/*
 * Load-more handler for OrderListFragment: it advances page, marks the load as an append with
 * loadType 1 and requests orders. OrderListResultRunnable steps page back on a non-200 or null
 * result.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final OrderListFragment fragment;

    LoadMoreListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadType = 1;
        fragment.requestOrders();
    }
}
