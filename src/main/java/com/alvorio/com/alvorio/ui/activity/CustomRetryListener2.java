/*
 * Retries the base-info load from the error state: the loading view is shown again before
 * loadBaseInfo starts, replacing the no-network error.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class CustomRetryListener2 implements LoadingLayout.OnRetryListener {
    final ThemePrivateCustomActivity activity;

    CustomRetryListener2(ThemePrivateCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.loadingLayout.showLoading(true);
        this.activity.loadBaseInfo();
    }
}
