/*
 * Runnable whose only action is to call HomeActivity.updateUnreadBadge, so the badge refresh can
 * be handed off as a task.
 */
package com.alvorio.com.alvorio.ui.activity;

class HomeRefreshTask implements Runnable {
    final HomeActivity activity;

    HomeRefreshTask(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void run() {
        activity.updateUnreadBadge();
    }
}
