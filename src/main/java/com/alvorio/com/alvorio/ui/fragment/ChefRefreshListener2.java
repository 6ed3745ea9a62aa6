/*
 * On pull-to-refresh, resets to page 1 in replace mode and restarts the whole chain: week chefs
 * first, then the chef page.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class ChefRefreshListener2 implements OnRefreshListener {
    final ChefFragment2 fragment;

    ChefRefreshListener2(ChefFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadType = 0;

        fragment.loadWeekChefs();
    }
}
