/*
 * After the detail request fails, the whole loading layout switches to its error state, with the
 * no-network string and image. DinnerDetailRetryListener can then call loadDinnerDetail again.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class DinnerDetailFetchFailureRunnable implements Runnable {
    final DinnerDetailFetchCallback callback;

    DinnerDetailFetchFailureRunnable(DinnerDetailFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.loadingLayout.showError(callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
