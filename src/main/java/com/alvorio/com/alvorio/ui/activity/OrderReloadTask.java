/*
 * Runs on the UI thread to end the order screen's refreshing state.
 */
package com.alvorio.com.alvorio.ui.activity;

class OrderReloadTask implements Runnable {
    final OrderActivity activity;

    OrderReloadTask(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void run() {
        activity.stopRefreshing();
    }
}
