/*
 * When the base-info request fails, switches the activity's loading layout to its error state with
 * the common no-network string and image.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class PrivateCustomNoNetworkRunnable implements Runnable {
    final PrivateCustomInfoCallback PrivateCustomInfoCallback;

    PrivateCustomNoNetworkRunnable(PrivateCustomInfoCallback PrivateCustomInfoCallback) {
        this.PrivateCustomInfoCallback=PrivateCustomInfoCallback;
    }

    @Override
    public void run() {
        PrivateCustomInfoCallback.activity.loadingLayout.showError(PrivateCustomInfoCallback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
