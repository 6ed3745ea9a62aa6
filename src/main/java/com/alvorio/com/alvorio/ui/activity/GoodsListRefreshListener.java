package com.alvorio.com.alvorio.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class GoodsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListActivity activity;

    GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // appendMode 0 together with page 1 makes the result clear the list instead of appending.
        activity.appendMode = 0;
        activity.page = 1;

        activity.loadGoodsList();
    }
}
