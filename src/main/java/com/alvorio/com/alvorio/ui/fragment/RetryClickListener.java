/*
 * Puts the footer back into Loading and asks the presenter for the fragment's current page again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

/** The footer's retry after a failed next page of the Choice tab. */
class RetryClickListener implements View.OnClickListener {
    final ChoiceFragment fragment;

    RetryClickListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.Loading, null);
        // The page is not incremented here, because ChoiceScrollListener already advanced it
        // before the request that failed.
        fragment.presenter.loadMoreData(String.valueOf(fragment.page), "10");
    }
}
