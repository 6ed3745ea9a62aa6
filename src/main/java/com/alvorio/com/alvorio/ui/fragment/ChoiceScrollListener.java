/*
 * Endless-scroll listener for ChoiceFragment's list. At the end of the list it requests the next
 * page through the fragment's presenter, sharing page, loadType and noMoreData with the fragment
 * and the other Choice listeners. It shows the back-to-top control only while scrolling has
 * stopped.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;

class ChoiceScrollListener extends EndlessRecyclerOnScrollListener {
    final ChoiceFragment fragment;

    ChoiceScrollListener(ChoiceFragment fragment, boolean b) {
        super(b);
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        LoadingFooter.State status = LoadingFooterHelper.getFooterState(fragment.choiceListView);
        // A footer already in Loading or TheEnd means a request is pending or the list is
        // finished, so reaching the end again does nothing.
        if (status == LoadingFooter.State.Loading || status == LoadingFooter.State.TheEnd) {
            return;
        }
        if (!fragment.noMoreData && fragment.presenter != null) {
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.Loading, null);
            fragment.loadType = 1;
            // The page is bumped before the request, so page 1 becomes 2; RetryClickListener later
            // resends this same number.
            fragment.page++;
            fragment.presenter.loadMoreData(String.valueOf(fragment.page), "10");
        } else LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView,
                10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void onScrollStateChanged(boolean isScrolling) {
        super.onScrollStateChanged(isScrolling);
        fragment.setBackToTopVisible(!isScrolling);
    }
}
