package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.ChoiceLoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.ChoiceLoadingFooterHelper;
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
        ChoiceLoadingFooter.State status = ChoiceLoadingFooterHelper.getState(fragment.choiceListView);
        if (status == ChoiceLoadingFooter.State.Loading || status == ChoiceLoadingFooter.State.TheEnd) {
            return;
        }
        if (!fragment.noMoreData && fragment.presenter != null) {
            ChoiceLoadingFooterHelper.setState(fragment.getActivity(), fragment.choiceListView, 10, ChoiceLoadingFooter.State.Loading, null);
            fragment.loadType = 1;
            fragment.page++;
            fragment.presenter.loadMoreData(String.valueOf(fragment.page), "10");
        } else ChoiceLoadingFooterHelper.setState(fragment.getActivity(), fragment.choiceListView,
                10, ChoiceLoadingFooter.State.TheEnd, null);
    }

    @Override
    public void onScrollStateChanged(boolean isScrolling) {
        super.onScrollStateChanged(isScrolling);
        fragment.setBackToTopVisible(!isScrolling);
    }
}
