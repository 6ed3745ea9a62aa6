/*
 * Reloads the detail when the user taps retry in the loading layout's error state, by calling
 * loadDetail again.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class AlvorioDetailRetryListener implements LoadingLayout.OnRetryListener {
    final ThemeAlvorioDetailActivity activity;

    AlvorioDetailRetryListener(ThemeAlvorioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.loadDetail();
    }
}
