/*
 * Shows the loading layout's no-network empty state, with its message and image, on the activity
 * reached through the ThemeCallback.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class NoNetworkRunnable implements Runnable {
    final ThemeCallback holder;

    NoNetworkRunnable(ThemeCallback themeCallback) {
        this.holder = themeCallback;
    }

    @Override
    public void run() {
        this.holder.activity.mLoadingLayout.showEmpty(this.holder.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
