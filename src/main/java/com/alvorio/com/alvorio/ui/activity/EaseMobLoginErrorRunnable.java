/*
 * Handles a failed chat login on the UI thread without dismissing loading. Users from registration
 * go back through bindChatAccount; others continue to onBindSuccess.
 */
package com.alvorio.com.alvorio.ui.activity;

class EaseMobLoginErrorRunnable implements Runnable {
    final EaseMobLoginCallback callback;

    EaseMobLoginErrorRunnable(EaseMobLoginCallback easeMobLoginCallback) {
        this.callback = easeMobLoginCallback;
    }

    @Override
    public void run() {
        if (!this.callback.fromRegister) {
            this.callback.activity.onBindSuccess(this.callback.bean);
        } else {
            this.callback.activity.bindChatAccount(this.callback.bean);
        }
    }
}
