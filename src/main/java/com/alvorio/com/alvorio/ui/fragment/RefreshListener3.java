/*
 * Pull-to-refresh handler that restarts DinnerListFragment's list from page 1 in replace mode.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class RefreshListener3 implements OnRefreshListener {
    final DinnerListFragment chefFragment;

    RefreshListener3(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    @Override
    public void onRefresh() {
        chefFragment.page = 1;
        chefFragment.loadMode = 0;
        // The pull indicator stops at once, before the request is sent, not when the data arrives.
        chefFragment.listView.stopRefresh();
        chefFragment.requestDinnerList();
    }
}
