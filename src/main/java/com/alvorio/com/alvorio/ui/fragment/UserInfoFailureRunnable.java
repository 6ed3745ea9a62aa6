/*
 * UI-thread task for a failed user-info request; its run does nothing.
 */
package com.alvorio.com.alvorio.ui.fragment;

class UserInfoFailureRunnable implements Runnable {
  final UserInfoCallback callback;

  UserInfoFailureRunnable(UserInfoCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
  }
}
