/*
 * Handles pull-to-refresh by waiting one second and then, through RefreshDelayRunnable, asking the
 * activity to reload its campaign items.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ThemeActivityDetailActivity activity;

    ActivityRefreshListener(ThemeActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RefreshDelayRunnable(this), 1000);
    }
}
