/*
 * Refresh for CollectionFragment: returns to page 1, marks the result as a replacement, shows the
 * footer again and requests data.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class RefreshListener2 implements OnRefreshListener {

    final CollectionFragment f;

    RefreshListener2(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void onRefresh() {
        f.page = 1;
        f.loadMode = 0;
        f.listView.showFooter();
        f.requestData();
    }
}
