/*
 * Undoes a failed comment request on the UI thread. It rolls back the page counter for a
 * load-more, ends loading, and shows the no-network error view if no comments are on screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class ShopEvaluationFailureRunnable implements Runnable {

    final ShopEvaluationCallback callback;

    ShopEvaluationFailureRunnable(ShopEvaluationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Load-more mode 1 has already advanced page; stepping it back means the next attempt asks
        // for the same page again, for example 3 back to 2.
        if (callback.activity.loadMode == 1) callback.activity.page--;
        callback.activity.dismissLoading();
        // With comments already listed, the failure leaves them visible instead of replacing them
        // with the error view.
        if (callback.activity.comments == null || callback.activity.comments.size() == 0) {
            callback.activity.loadingLayout.showError(
                    callback.activity.getResources().getString(R.string
                            .common_no_network_msg), R.drawable.no_network_img);
        }
        callback.activity.finishLoading();
    }
}
