/*
 * Refreshes the unread badge on ChelfMainActivity each time it is run, and does nothing else.
 */
package com.alvorio.com.alvorio.ui.activity;

class ChelfMainRefreshRunnable implements Runnable {
  private final ChelfMainActivity activity;

  ChelfMainRefreshRunnable(ChelfMainActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.updateUnreadBadge();
  }
}
