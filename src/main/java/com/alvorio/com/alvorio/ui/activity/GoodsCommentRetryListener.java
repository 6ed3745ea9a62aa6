/*
 * Lets the loading layout's retry action start the comment load again through the activity's
 * loadComments.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class GoodsCommentRetryListener implements LoadingLayout.OnRetryListener {
    final GoodsCommentActivity activity;

    GoodsCommentRetryListener(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadComments();
    }
}
