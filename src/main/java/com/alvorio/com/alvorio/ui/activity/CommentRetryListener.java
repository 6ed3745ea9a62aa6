/*
 * Answers a retry from the LoadingLayout, such as from the error view that CommentFailRunnable
 * shows, by calling the activity's loadFirstPage.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class CommentRetryListener implements LoadingLayout.OnRetryListener {
    final EaterCommentListActivity activity;


    CommentRetryListener(EaterCommentListActivity eatercommentlistactivity) {
        activity = eatercommentlistactivity;
    }

    @Override
    public void onRetry() {
        activity.loadFirstPage();
    }
}
