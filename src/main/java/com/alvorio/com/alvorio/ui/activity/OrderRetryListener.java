/*
 * Reloads the order screen's data when the user taps retry on the loading layout's empty or error
 * view.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class OrderRetryListener implements LoadingLayout.OnRetryListener {
    final OrderActivity activity;

    OrderRetryListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
