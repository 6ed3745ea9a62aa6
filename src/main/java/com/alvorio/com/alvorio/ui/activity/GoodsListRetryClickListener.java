/*
 * Retries the goods list from a click. The footer is set to Loading first, so the endless scroll
 * listener skips its own request, and then loadGoodsList runs with the current page and
 * appendMode.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class GoodsListRetryClickListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListRetryClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingFooterHelper.setFooterState(activity, activity.recyclerView, 10, LoadingFooter.State.Loading, null);
        activity.loadGoodsList();
    }
}
