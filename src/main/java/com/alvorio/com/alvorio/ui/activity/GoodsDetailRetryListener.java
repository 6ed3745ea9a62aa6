/*
 * Restarts the goods-detail request from the loading layout's retry action by calling the
 * activity's loadGoodsDetail.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class GoodsDetailRetryListener implements LoadingLayout.OnRetryListener {
    final GoodsDetailActivity activity;

    GoodsDetailRetryListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadGoodsDetail();
    }
}
