/*
 * Runs on the UI thread after the create request fails, only hiding the loading indicator without
 * any message.
 */
package com.alvorio.com.alvorio.ui.activity;

class NewPrivateCustomFailureTask implements Runnable {
    final NewPrivateCustomCallback callback;

    NewPrivateCustomFailureTask(NewPrivateCustomCallback newPrivateCustomCallback) {
        this.callback = newPrivateCustomCallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
    }
}
