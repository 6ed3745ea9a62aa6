package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.CountDownHelper;

class PhoneBindDismissListener implements CountDownHelper.CountdownListener {
  private final BindPhoneActivity activity;

  PhoneBindDismissListener(BindPhoneActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs when the countdown ends and resets countingDown to false.
   */
  @Override public void onCountdownFinished() {
    activity.countingDown = false;
  }
}
