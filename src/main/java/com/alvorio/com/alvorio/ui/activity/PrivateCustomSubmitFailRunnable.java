/*
 * Dismisses the loading dialog after a failed submission. No message is shown and nothing else on
 * the screen changes.
 */
package com.alvorio.com.alvorio.ui.activity;

class PrivateCustomSubmitFailRunnable implements Runnable {
    final PrivateCustomSubmitCallback callback;

    PrivateCustomSubmitFailRunnable(PrivateCustomSubmitCallback privateCustomSubmitCallback) {
        this.callback = privateCustomSubmitCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
    }
}
