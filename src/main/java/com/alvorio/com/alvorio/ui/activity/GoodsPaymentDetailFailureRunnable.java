/*
 * Handles a failed order-detail request on the UI thread. It hides the loading indicator and
 * switches the loading layout to its error view with the shared no-network message and image.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class GoodsPaymentDetailFailureRunnable implements Runnable {
    final GoodsPaymentDetailCallback callback;

    GoodsPaymentDetailFailureRunnable(GoodsPaymentDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        String msg = callback.activity.getResources().getString(R.string.common_no_network_msg);
        callback.activity.loadingLayout.showError(msg, R.drawable.no_network_img);
    }
}
