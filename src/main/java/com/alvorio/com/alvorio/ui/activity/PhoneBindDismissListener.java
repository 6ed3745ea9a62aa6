package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.CodeCountDownTimer;

class PhoneBindDismissListener implements CodeCountDownTimer.CountdownListener {
  private final BindPhoneActivity activity;

  PhoneBindDismissListener(BindPhoneActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs when the countdown ends and resets codeSent to false.
   */
  @Override public void onCountdownFinished() {
    activity.codeSent = false;
  }
}
