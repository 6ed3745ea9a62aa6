/*
 * Click handler that retries a failed page load in MyOrderFragment's list.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

class OrderRetryClickListener implements View.OnClickListener {
    final MyOrderFragment fragment;

    OrderRetryClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Puts the footer back to Loading, then calls loadOrders without changing page or
        // loadType, so the retry uses the fragment's current values.
        LoadingFooterHelper.setFooterState(fragment.getActivity(), fragment.dinner_listView, 10, LoadingFooter.State.Loading, null);
        fragment.loadOrders();
    }
}
