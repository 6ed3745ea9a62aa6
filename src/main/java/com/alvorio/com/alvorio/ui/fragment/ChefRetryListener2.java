/*
 * Retry from the error screen: turns the loading state back on and restarts from the week chefs,
 * leaving page and loadType unchanged.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class ChefRetryListener2 implements LoadingLayout.OnRetryListener {

    final ChefFragment2 fragment;

    ChefRetryListener2(ChefFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadingLayout.setLoading(true);

        fragment.loadWeekChefs();
    }
}
