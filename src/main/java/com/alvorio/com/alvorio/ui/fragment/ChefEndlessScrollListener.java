/*
 * Drives infinite scrolling for ChefFragment's list. When the end is reached it checks the footer
 * state and the fragment's noMoreData flag. It then either sets the footer to loading and requests
 * the next page, or marks the footer as finished. It also shows the back-to-top control only while
 * the list is idle.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class ChefEndlessScrollListener extends EndlessRecyclerOnScrollListener {

    final ChefFragment fragment;

    ChefEndlessScrollListener(ChefFragment fragment, boolean b) {
        super(b);
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        LoadingFooter.State status = LoadingFooterHelper.getFooterState(fragment.choiceListView);
        // A footer in Loading or TheEnd means a request is in flight or paging is over, so
        // repeated scroll events at the bottom do nothing.
        if (status == LoadingFooter.State.Loading || status == LoadingFooter.State.TheEnd) {
            return;
        }
        if (!fragment.noMoreData) {
            LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.Loading, null);
            // Switches the fragment to append mode and advances the page before loadPage runs.
            fragment.loadType = 1;
            fragment.page++;
            fragment.loadPage();
        } else LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView,
                10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void onScrollStateChanged(boolean isScrolling) {
        super.onScrollStateChanged(isScrolling);
        // Hidden while the list scrolls, shown once it stops.
        fragment.setBackToTopVisible(!isScrolling);
    }
}
