/*
 * On a retry tap on the loading layout, shows loading again and re-requests the current order
 * page.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class OrderRetryListener implements LoadingLayout.OnRetryListener {

    final OrderListFragment fragment;

    OrderRetryListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.setLoading(true);
        fragment.loadData();
    }
}
