/*
 * Retry action of the fragment's loading layout. It puts the layout back into its loading state
 * and calls loadData again with the current page and loadMode.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class RetryListener implements LoadingLayout.OnRetryListener {

    final SavedDinnerFragment fragment;

    RetryListener(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.setLoading(true);
        fragment.loadData();
    }
}
