/*
 * Retry action for the start screen's error view: it shows the loading state again and re-sends
 * the base-info request.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class RetryListener2 implements LoadingLayout.OnRetryListener {
    final PrivateCustomStartFragment fragment;

    RetryListener2(PrivateCustomStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.showLoading(true);
        fragment.requestBaseInfo();
    }
}
