/*
 * Load-more handler for SavedDinnerFragment. It increments page and sets loadMode 1 before
 * requestData, so the next page is fetched and appended. The failure and result runnables
 * decrement page again when the load fails.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class LoadMoreListenerImpl implements OnLoadMoreListener {

    final SavedDinnerFragment fragment;

    LoadMoreListenerImpl(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadMode = 1;
        fragment.requestData();
    }
}
