/*
 * Handles a swipe-to-refresh on the chef fragment: it sets load type 0, returns to page 1 and
 * reloads.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ChefRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChefFragment chefFragment;

    ChefRefreshListener(ChefFragment chefFragment){
        this.chefFragment=chefFragment;
    }


    @Override
    public void onRefresh() {
        chefFragment.loadType = 0;
        chefFragment.page = 1;
        chefFragment.loadPage();
    }
}
