/*
 * Reloads ShopEvaluationActivity's data when the user taps retry on the loading layout's error
 * view.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

/**
 * Retry data listener
 */
class ShopEvaluationRetryListener implements LoadingLayout.OnRetryListener {

    final ShopEvaluationActivity activity;

    ShopEvaluationRetryListener(ShopEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
