/*
 * On request failure, hides the loading indicator and still calls exitApp, so a network error does
 * not stop the exit.
 */
package com.alvorio.com.alvorio.ui.activity;

class SettingFailureRunnable implements Runnable {

    final SettingCallback callback;

    SettingFailureRunnable(SettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.exitApp();
    }
}
