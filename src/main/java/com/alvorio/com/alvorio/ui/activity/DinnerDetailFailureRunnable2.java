/*
 * After a failed detail request, dismisses loading and switches the loading layout to its
 * no-network empty state, with its message and image.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class DinnerDetailFailureRunnable2 implements Runnable {
    final DinnerDetailCallback2 callback;

    DinnerDetailFailureRunnable2(DinnerDetailCallback2 dinnerDetailCallback) {
        this.callback = dinnerDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        this.callback.activity.loadingLayout.showEmpty(this.callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
