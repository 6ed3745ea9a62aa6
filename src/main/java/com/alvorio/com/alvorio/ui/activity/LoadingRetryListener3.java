/*
 * On retry, puts the loading layout back into its loading state and then asks the activity to
 * reload its base info.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class LoadingRetryListener3 implements LoadingLayout.OnRetryListener {
    final PrivateCustomActivity activity;

    LoadingRetryListener3(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onRetry() {
        activity.loadingLayout.setLoading(true);
        activity.loadBaseInfo();
    }
}
