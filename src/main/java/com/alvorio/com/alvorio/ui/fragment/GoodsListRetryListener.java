/*
 * On a retry tap on the loading layout, shows the loading state again and re-requests the current
 * goods page.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class GoodsListRetryListener implements LoadingLayout.OnRetryListener {

    final GoodsListFragment fragment;

    GoodsListRetryListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.mLoadingLayout.setLoading(true);
        fragment.requestGoodsPage();
    }
}
