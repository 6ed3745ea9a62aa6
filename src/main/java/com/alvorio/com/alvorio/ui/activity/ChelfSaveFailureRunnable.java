/*
 * On a failed save this only hides the loading indicator: no message is shown and the activity
 * stays open.
 */
package com.alvorio.com.alvorio.ui.activity;

class ChelfSaveFailureRunnable implements Runnable {
  private final ChelfSaveCallback parent;

  ChelfSaveFailureRunnable(ChelfSaveCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
  }
}
