/*
 * On a failed save of personal information, only hides the loading indicator and shows no message.
 */
package com.alvorio.com.alvorio.ui.activity;

class PersonMsgSaveFailureRunnable implements Runnable {
  private final PersonMsgSaveCallback parent;

  PersonMsgSaveFailureRunnable(PersonMsgSaveCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
  }
}
