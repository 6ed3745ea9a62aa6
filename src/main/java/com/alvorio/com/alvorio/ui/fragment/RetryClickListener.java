package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.ChoiceLoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.ChoiceLoadingFooterHelper;

/** The footer's retry after a failed next page of the Choice tab. */
class RetryClickListener implements View.OnClickListener {
    final ChoiceFragment fragment;

    RetryClickListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChoiceLoadingFooterHelper.setState(fragment.getActivity(), fragment.choiceListView, 10, ChoiceLoadingFooter.State.Loading, null);
        fragment.presenter.loadMoreData(String.valueOf(fragment.page), "10");
    }
}
