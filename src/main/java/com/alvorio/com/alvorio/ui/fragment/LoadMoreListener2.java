/*
 * Load-more for CollectionFragment: moves to the next page and marks the request as an append
 * before sending it.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class LoadMoreListener2 implements OnLoadMoreListener {

    final CollectionFragment f;

    LoadMoreListener2(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void onLoadMore() {
        f.page++;
        f.loadMode = 1;
        f.requestData();
    }
}
