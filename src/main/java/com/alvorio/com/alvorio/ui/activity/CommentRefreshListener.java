/*
 * Restarts the comment list from page 1 with loadMode 0, so CommentResultRunnable clears the list
 * before adding. The footer is shown again because an earlier short page may have hidden it.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {
    final EaterCommentListActivity activity;


    CommentRefreshListener(EaterCommentListActivity eatercommentlistactivity) {
        activity = eatercommentlistactivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadMode = 0;
        activity.commentListView.showFooter();
        activity.requestComments();
    }
}
