/*
 * Retry handler for a ChefFragment loading layout that returns the layout to its loading state and
 * then asks the presenter to load again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class ChefRetryListener implements LoadingLayout.OnRetryListener {
    final ChefFragment fragment;

    ChefRetryListener(ChefFragment fragment) {
        this.fragment = fragment;
    }

    public void onRetry() {
        fragment.mLoadingLayout.setLoading(true);
        // With no presenter the layout stays in the loading state.
        if (fragment.presenter != null) fragment.presenter.load();
    }
}
