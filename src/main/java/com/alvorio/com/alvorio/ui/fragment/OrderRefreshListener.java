/*
 * Restarts DinnerListFragment2 from page 1 with loadMode 0, so the next response clears the list
 * before adding its rows.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener {
    final DinnerListFragment2 fragment;

    OrderRefreshListener(DinnerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadMode = 0;
        fragment.loadDinnerPage();
    }
}
