/*
 * Swipe-to-refresh handler that passes each pull on the layout to MyOrderFragment.reload.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final MyOrderFragment fragment;

    OrderRefreshListener2(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        fragment.reload();
    }
}
