/*
 * Handles the retry button of the loading layout: shows the loading state again and reloads with
 * the current page and loadMode.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class CollectionRetryListener implements LoadingLayout.OnRetryListener {

    final CollectionFragment f;

    CollectionRetryListener(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void onRetry() {
        f.loadingLayout.setLoading(true);
        f.loadData();
    }
}
