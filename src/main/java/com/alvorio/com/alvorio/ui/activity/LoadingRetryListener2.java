/*
 * When the user taps retry on the loading layout's error view, reloads the order detail;
 * OrderDetailFailureRunnable puts the layout into that error state.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class LoadingRetryListener2 implements LoadingLayout.OnRetryListener {
    final OrderPaymentDetailActivity activity;

    LoadingRetryListener2(OrderPaymentDetailActivity _activty){
        activity = _activty;

    }

    @Override
    public void onRetry() {
        activity.loadOrderDetail();
    }
}
