/*
 * Clears isSending when the verification-code countdown finishes, so the flag that
 * VerifyCodeResultRunnable2 sets when it starts the countdown ends with it.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.CodeCountDownTimer;

class WxBindPhoneFlagResetListener implements CodeCountDownTimer.CountdownListener {
    final WxLoginBindPhoneActivity activity;

    WxBindPhoneFlagResetListener(WxLoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        this.activity.isSending = false;
    }
}
