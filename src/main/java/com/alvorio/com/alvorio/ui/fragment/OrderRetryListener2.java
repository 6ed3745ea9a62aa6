/*
 * Retry handler for MyOrderFragment's loading layout that shows the loading state again and then
 * fetches orders through loadOrders.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class OrderRetryListener2 implements LoadingLayout.OnRetryListener {
    final MyOrderFragment fragment;

    OrderRetryListener2(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onRetry() {
        fragment.mLoadingLayout.setLoading(true);
        fragment.loadOrders();
    }
}
