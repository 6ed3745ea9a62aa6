/*
 * Lets the loading layout's retry action repeat the order-detail request through the activity's
 * requestOrderDetail.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class GoodsPaymentDetailRetryListener implements LoadingLayout.OnRetryListener {
    final GoodsPaymentDetailActivity activity;

    GoodsPaymentDetailRetryListener(GoodsPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.requestOrderDetail();
    }
}
