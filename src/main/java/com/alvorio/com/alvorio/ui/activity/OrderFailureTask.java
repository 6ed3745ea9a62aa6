/*
 * Cleans up after a failed order-list request on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class OrderFailureTask implements Runnable {
    final OrderCallback callback;

    OrderFailureTask(OrderCallback orderCallback) {
        this.callback = orderCallback;
    }

    @Override
    public void run() {
        // A failed load-more undoes the page increment made by the load-more listener, so the next
        // attempt asks for the same page; for example, page 3 goes back to 2.
        if (callback.activity.refreshMode == 1) callback.activity.page--;
        callback.activity.dismissLoading();
        if (callback.activity.orders == null || callback.activity.orders.size() == 0) {
            // The no-network view appears only when nothing is loaded yet; existing rows stay
            // visible otherwise.
            callback.activity.loadingLayout.showEmpty(callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        }
        callback.activity.finishLoading();
    }
}
