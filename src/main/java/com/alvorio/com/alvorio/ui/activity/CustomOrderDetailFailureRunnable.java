/*
 * Runs after a failed order-detail request: it closes the loader and shows the no-network state.
 */
package com.alvorio.com.alvorio.ui.activity;

class CustomOrderDetailFailureRunnable implements Runnable {
    final CustomOrderDetailCallback callback;

    CustomOrderDetailFailureRunnable(CustomOrderDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.showNoNetwork();
    }
}
