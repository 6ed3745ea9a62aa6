/*
 * On the UI thread, after a failed goods-detail request, hides the loading indicator and switches
 * the loading layout to its error view with the shared no-network message and image.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class GoodsDetailFailureRunnable implements Runnable {
    final GoodsDetailCallback callback;

    GoodsDetailFailureRunnable(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        String msg = callback.activity.getResources().getString(R.string.common_no_network_msg);
        callback.activity.loadingLayout.showError(msg, R.drawable.no_network_img);
    }
}
