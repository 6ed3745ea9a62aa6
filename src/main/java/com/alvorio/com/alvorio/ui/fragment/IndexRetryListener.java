/*
 * Retry from the home error screen: turns the loading state back on and sends the home page
 * request again through loadData.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class IndexRetryListener implements LoadingLayout.OnRetryListener {

    final IndexFragment fragment;

    IndexRetryListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.setLoading(true);

        fragment.loadData();
    }
}
