/*
 * Pull-to-refresh handler that writes ChoiceFragment's paging fields directly and then asks the
 * fragment's presenter for the first data.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ChoiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChoiceFragment fragment;

    ChoiceRefreshListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the banners and page 1.
        fragment.loadType = 0;
        fragment.page = 1;
        // Without a presenter the fields are still reset, but nothing loads.
        if (fragment.presenter != null) fragment.presenter.loadFirstData();
    }
}
