/*
 * Restarts the comments from page 1 on pull-to-refresh. refreshType 0 makes the result replace the
 * list, and the footer is shown again because an earlier short page may have hidden it.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class GoodsCommentRefreshListener implements OnRefreshListener {
    final GoodsCommentActivity activity;

    GoodsCommentRefreshListener(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.page = 1;

        activity.refreshType = 0;
        activity.listView.showFooter();

        activity.requestComments();
    }
}
