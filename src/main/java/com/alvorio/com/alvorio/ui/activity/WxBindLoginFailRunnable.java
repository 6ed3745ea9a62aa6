/*
 * On a failed login call, proceeds to onBindSuccess with the user bean the callback was created
 * with.
 */
package com.alvorio.com.alvorio.ui.activity;

class WxBindLoginFailRunnable implements Runnable {
    final WxBindLoginCallback callback;

    WxBindLoginFailRunnable(WxBindLoginCallback wxBindLoginCallback) {
        this.callback = wxBindLoginCallback;
    }

    @Override
    public void run() {
        this.callback.activity.onBindSuccess(this.callback.bean);
    }
}
