/*
 * Runs on the UI thread after the home request fails and switches the loading layout to the
 * no-network error and its image. The retry on that screen reloads through IndexRetryListener.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.R;

class IndexNoNetworkRunnable implements Runnable {

    final IndexCallback callback;

    IndexNoNetworkRunnable(IndexCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loadingLayout.showError(callback.fragment.getResources()
                .getString(R.string.common_no_network_msg),
                R.drawable.no_network_img);
    }
}
