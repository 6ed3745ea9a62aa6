/*
 * Undoes a failed comment request on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class GoodsCommentFailureRunnable implements Runnable {
    final GoodsCommentCallback callback;

    GoodsCommentFailureRunnable(GoodsCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // refreshType 1 means load-more has already advanced page, so page is stepped back and the
        // next attempt asks for the same page.
        if (callback.activity.refreshType == 1) callback.activity.page--;
        callback.activity.dismissLoading();

        // The full-screen error replaces only an empty list; comments already shown stay visible.
        if (callback.activity.comments == null || callback.activity.comments.size() == 0) {
            callback.activity.loadingLayout.showError(callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        }

        callback.activity.onLoadFinished();
    }
}
