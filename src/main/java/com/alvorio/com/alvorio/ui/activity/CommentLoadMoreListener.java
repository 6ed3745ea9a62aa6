/*
 * Starts loading the next comment page. page is incremented before the request, and loadMode 1
 * tells the result and failure runnables to append and to step page back on failure.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {
    final EaterCommentListActivity activity;


    CommentLoadMoreListener(EaterCommentListActivity eatercommentlistactivity) {
        activity = eatercommentlistactivity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadMode = 1;
        activity.requestComments();
    }
}
