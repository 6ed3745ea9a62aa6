/*
 * On a load-more request, advances to the next page and sets loadMode 1, then asks for comments.
 * The failure and error paths decrement page again.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

/**
 * Listen to load more
 */
class ShopEvaluationLoadMoreListener implements OnLoadMoreListener {

    final ShopEvaluationActivity activity;

    ShopEvaluationLoadMoreListener(ShopEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadMode = 1;
        activity.requestComments();
    }
}
