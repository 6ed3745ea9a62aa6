/*
 * Requests the next goods page when the recycler view reaches its end. It coordinates through the
 * footer state and the activity's loading flag.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class GoodsListEndlessScrollListener extends EndlessRecyclerOnScrollListener {
    final GoodsListActivity activity;

    GoodsListEndlessScrollListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);

        LoadingFooter.State state = LoadingFooterHelper.getFooterState(activity.recyclerView);
        // A footer that is already Loading or at TheEnd means a request is running or the list is
        // complete, so no second request is sent.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
            return;
        }

        // The result handler sets loading to true after a short page, so here it marks the list as
        // exhausted rather than a request in progress.
        if (activity.loading) {
            LoadingFooterHelper.setFooterState(activity, activity.recyclerView, 10, LoadingFooter.State.TheEnd, null);
        } else {
            LoadingFooterHelper.setFooterState(activity, activity.recyclerView, 10, LoadingFooter.State.Loading, null);

            // appendMode 1 makes the result append this page to the list.
            activity.appendMode = 1;
            activity.page++;
            activity.loadGoodsList();
        }
    }
}
