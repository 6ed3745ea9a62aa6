/*
 * Starts a load-more in SystemMessageFragment: it advances the page, switches to append mode and
 * sends the request; a failed response steps the page back.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class LoadMoreListener4 implements OnLoadMoreListener {
    final SystemMessageFragment fragment;

    LoadMoreListener4(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.currentPage++;
        fragment.refreshMode = 1;
        fragment.requestMessages();
    }
}
