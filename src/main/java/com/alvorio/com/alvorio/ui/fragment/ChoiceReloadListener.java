/*
 * Retry handler for ChoiceFragment's loading layout: it shows the loading state first, then asks
 * the presenter, if there is one, to load again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class ChoiceReloadListener implements LoadingLayout.OnRetryListener {
    final ChoiceFragment fragment;

    ChoiceReloadListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    public void onRetry() {
        fragment.mLoadingLayout.showLoading(true);
        if (fragment.presenter != null) fragment.presenter.load();
    }
}
