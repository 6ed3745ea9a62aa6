/*
 * Asks DinnerListFragment2 for the next page in append mode. page goes up by one, and loadMode 1
 * keeps the existing rows when the response arrives.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener {
    final DinnerListFragment2 fragment;

    OrderLoadMoreListener(DinnerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.loadMode = 1;
        fragment.loadDinnerPage();
    }
}
