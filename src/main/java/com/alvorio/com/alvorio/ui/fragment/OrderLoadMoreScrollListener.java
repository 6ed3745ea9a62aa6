/*
 * Scroll-to-end handler that requests the next page of MyOrderFragment's order list while the
 * footer is idle.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class OrderLoadMoreScrollListener extends EndlessRecyclerOnScrollListener {
    final MyOrderFragment fragment;

    OrderLoadMoreScrollListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View currentView) {
        super.onLoadNextPage(currentView);
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(fragment.dinner_listView);
        // A footer that is Loading or at TheEnd means a request is in flight or no pages remain,
        // so repeated scroll events start no duplicate request.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
            return;
        }
        // isLastPage chooses between fetching the next page in append mode (loadType 1) and
        // marking the footer TheEnd. The footer goes to Loading before the request so the guard
        // above blocks re-entry.
        if (!fragment.isLastPage) {
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.dinner_listView, 10, LoadingFooter.State.Loading, null);
            fragment.loadType = 1;
            fragment.page++;
            fragment.loadOrders();
        } else {
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.dinner_listView, 10, LoadingFooter.State.TheEnd, null);
        }
    }
}
