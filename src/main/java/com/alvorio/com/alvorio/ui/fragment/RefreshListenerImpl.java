/*
 * Pull-to-refresh handler for SavedDinnerFragment. It restarts at page 1 with loadMode 0, so the
 * result replaces the dinners list, then re-shows the footer and calls requestData.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class RefreshListenerImpl implements OnRefreshListener {

    final SavedDinnerFragment fragment;

    RefreshListenerImpl(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadMode = 0;
        fragment.listView.showFooter();
        fragment.requestData();
    }

}
