/*
 * Runs on the UI thread after a failed campaign request and replaces the loading state with the
 * no-network message and image.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.R;

class CampaignNoNetworkRunnable implements Runnable {

    final CampaignCallback callback;

    CampaignNoNetworkRunnable(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loadingLayout.showError(callback.fragment.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
