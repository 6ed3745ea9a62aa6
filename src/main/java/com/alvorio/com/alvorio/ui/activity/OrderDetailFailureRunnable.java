/*
 * When the order detail request fails, hides the loading dialog and switches the loading layout to
 * its error state with the no-network text and image; LoadingRetryListener2 can retry from there.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class OrderDetailFailureRunnable implements Runnable {
    final OrderDetailCallback callback;

    OrderDetailFailureRunnable(OrderDetailCallback _callback){
        callback = _callback;
    }
    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.loadingLayout.showError(
                callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
