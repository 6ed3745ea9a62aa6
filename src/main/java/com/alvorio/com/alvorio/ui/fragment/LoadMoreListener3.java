/*
 * Load-more handler for DinnerListFragment that moves to the next page in append mode and requests
 * it.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class LoadMoreListener3 implements OnLoadMoreListener {
    final DinnerListFragment chefFragment;

    LoadMoreListener3(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // page and loadMode must be set before the request, because the result runnables read them
        // to append and to roll page back on failure.
        chefFragment.page++;
        chefFragment.loadMode = 1;
        chefFragment.requestDinnerList();
    }
}
