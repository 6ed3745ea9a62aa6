/*
 * Handles a tap on the goods list footer: switches the footer to its loading state and re-sends
 * the current page request without changing the page index.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class GoodsListFooterClickListener implements View.OnClickListener {

    final GoodsListFragment fragment;

    GoodsListFooterClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.choiceListView, 10, LoadingFooter.State.Loading, null);
        fragment.requestGoodsPage();
    }
}
