/*
 * Runs on the UI thread to make the screen's customer view refresh its contents.
 */
package com.alvorio.com.alvorio.ui.activity;

class NewPrivateCustomRefreshTask implements Runnable {
    final NewPrivateCustomActivity activity;

    NewPrivateCustomRefreshTask(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void run() {
        activity.customerView.refresh();
    }
}
