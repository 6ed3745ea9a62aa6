/*
 * Shows the no-network state after a failed detail request. The loading dialog is dismissed first,
 * then loadingLayout shows the shared no-network message and image, from which
 * AlvorioDetailRetryListener can reload.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class AlvorioDetailFailRunnable implements Runnable {
    final AlvorioDetailCallback callback;

    AlvorioDetailFailRunnable(AlvorioDetailCallback alvorioDetailCallback) {
        this.callback = alvorioDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        this.callback.activity.loadingLayout.showError(this.callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
