/*
 * Retries the campaign load from the error view by putting the loading layout back into its
 * loading state and calling loadCampaign.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

/**
 * ThemeRetryListener
 */
class ThemeRetryListener implements LoadingLayout.OnRetryListener {

    final ThemeActivityActivity activity;

    ThemeRetryListener(ThemeActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // The loading state is shown before the request starts, so it replaces the error view
        // until the callback runs.
        activity.mLoadingLayout.showLoading(true);
        activity.loadCampaign();
    }
}
