/*
 * When the verification-code countdown ends, clears the activity's isSending flag, which
 * VertifyCodeRunnable set when it started the timer.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.CodeCountDownTimer;

class RegisterCountdownFinishListener implements CodeCountDownTimer.CountdownListener {
    final RegisterActivity activity;

    RegisterCountdownFinishListener(RegisterActivity registerActivity) {
        this.activity=registerActivity;
    }

    @Override
    public void onCountdownFinished() {
        //将发送的一直置为false
        activity.isSending = false;
    }
}
