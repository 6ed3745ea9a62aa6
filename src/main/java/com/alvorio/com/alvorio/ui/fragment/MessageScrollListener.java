/*
 * Loads the next page of messages through the fragment's presenter when the list scrolls to its
 * end, unless a load is already running or the last page was reached.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class MessageScrollListener extends EndlessRecyclerOnScrollListener {

    final MessageFragment fragment;

    MessageScrollListener(MessageFragment fragment, boolean isNeedPullUpLoadless) {
        super(isNeedPullUpLoadless);
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        LoadingFooter.State state = LoadingFooterHelper.getFooterState(fragment.choiceListView);
        // While the footer shows loading or the end, the event is ignored, so repeated scroll
        // events cannot request the same page twice.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
            return;
        }

        if (fragment.isTheEnd) {
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.TheEnd, null);
        } else {
            // loading more
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.Loading, null);
            fragment.loadType = 1;
            fragment.pageIndex = fragment.pageIndex + 1;
            // The page number and a size of 10 are sent as strings; for example, page 3 is
            // requested as "3" with size "10". With no presenter, nothing is requested, even
            // though the footer shows loading and the page has moved forward.
            if (fragment.presenter != null) {
                fragment.presenter.loadPage(String.valueOf(fragment.pageIndex), String.valueOf(10));
            }
        }
    }
}
