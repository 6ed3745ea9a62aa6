/*
 * Retries the goods list from the loading layout's retry action. It turns the layout's loading
 * state back on before calling loadGoodsList.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class GoodsListRetryListener implements LoadingLayout.OnRetryListener {
    final GoodsListActivity activity;

    GoodsListRetryListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadingLayout.setLoading(true);
        activity.loadGoodsList();
    }
}
