/*
 * Passes name to handleUpdateResult on the activity held by the given PersonMsgUpdateCallback. The
 * field named activity holds that callback, not an activity.
 */
package com.alvorio.com.alvorio.ui.activity;

class PersonMsgUpdateRunnable implements Runnable {
  private final PersonMsgUpdateCallback activity;
  private final String name;

  PersonMsgUpdateRunnable(PersonMsgUpdateCallback activity,
      String name) {
    this.activity = activity;
    this.name = name;
  }

  @Override public void run() {
    activity.activity.handleUpdateResult(name);
  }
}
