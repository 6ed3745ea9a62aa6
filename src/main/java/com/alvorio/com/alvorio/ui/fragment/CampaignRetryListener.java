/*
 * Handles a retry tap on the loading layout: puts the campaign screen back into its loading state
 * and requests the list again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class CampaignRetryListener implements LoadingLayout.OnRetryListener {

    final CampaignFragment fragment;

    CampaignRetryListener(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.setLoading(true);
        fragment.loadData();
    }
}
