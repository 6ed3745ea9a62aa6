/*
 * Runs after the one-second pull-to-refresh delay and asks the activity to request its campaign
 * items again.
 */
package com.alvorio.com.alvorio.ui.activity;

class RefreshDelayRunnable implements Runnable {
    final ActivityRefreshListener holder;

    RefreshDelayRunnable(ActivityRefreshListener activityRefreshListener) {
        this.holder = activityRefreshListener;
    }

    @Override
    public void run() {
        this.holder.activity.requestCampaignItems();
    }
}
