/*
 * After a failed order request, steps the page back by one if it was a load-more, stops the
 * refresh indicator, closes any dialog, and shows the no-network error only when no orders are
 * listed.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.R;

class OrderListNoNetworkRunnable implements Runnable {

    final OrderListCallback callback;

    OrderListNoNetworkRunnable(OrderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.loadType == 1) callback.fragment.page--;
        // 停止刷新
        callback.fragment.finishRefresh();
        callback.fragment.dismissDialog();
        if (callback.fragment.orders == null || callback.fragment.orders.size() == 0) {
            callback.fragment.loadingLayout.showError(callback.fragment.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        }
    }
}
