/*
 * On pull to refresh, marks the load as a reload and resets the page to 1 before requesting goods
 * again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class GoodsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GoodsListFragment fragment;

    GoodsListRefreshListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadType = 0;
        fragment.pageIndex = 1;
        fragment.requestGoodsPage();
    }
}
