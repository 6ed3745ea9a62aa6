/*
 * On pull-to-refresh, resets to page 1 and loadMode 0 so the result handler clears the list,
 * starts the refresh animation and requests comments.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

/**
 * XListView refresh listener
 */
class ShopEvaluationRefreshListener implements OnRefreshListener {

    final ShopEvaluationActivity activity;

    ShopEvaluationRefreshListener(ShopEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadMode = 0;
        activity.listView.startRefresh();
        activity.requestComments();
    }
}
