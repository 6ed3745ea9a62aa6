/*
 * Handles the list's load-more trigger. It advances to the next page in append mode, requests only
 * the chef list (not the week chefs) and logs an analytics event. For example, page 1 becomes 2
 * and the request path ends in /2/10.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.umeng.analytics.MobclickAgent;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class ChefLoadMoreListener implements OnLoadMoreListener {
    final ChefFragment2 fragment;

    ChefLoadMoreListener(ChefFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.loadType = 1;

        fragment.loadChefs();

        MobclickAgent.onEvent(fragment.getActivity(), "hostlistdownpage");
    }
}
