/*
 * Reloads the dinner detail when the user taps retry on the loading layout's empty state.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class DinnerRetryListener implements LoadingLayout.OnRetryListener {
    final ThemeDinnerDetailActivity activity;

    DinnerRetryListener(ThemeDinnerDetailActivity themeDinnerDetailActivity) {
        this.activity = themeDinnerDetailActivity;
    }

    @Override
    public void onRetry() {
        this.activity.loadDetail();
    }
}
