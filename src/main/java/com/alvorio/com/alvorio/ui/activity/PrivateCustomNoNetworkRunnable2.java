/*
 * Shows the no-network message and image in the custom screen's loading layout when base info
 * fails to load. CustomRetryListener2 restarts the load from there.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class PrivateCustomNoNetworkRunnable2 implements Runnable {
    final PrivateCustomInfoCallback2 callback;

    PrivateCustomNoNetworkRunnable2(PrivateCustomInfoCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.loadingLayout.showError(this.callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
