/*
 * After a request failure, only the loading indicator is hidden; no message is shown.
 */
package com.alvorio.com.alvorio.ui.activity;

class PrivateCustomFailRunnable implements Runnable {
    final PrivateCustomBaseCallback PrivateCustomBaseCallback;

    PrivateCustomFailRunnable(PrivateCustomBaseCallback PrivateCustomBaseCallback) {
        this.PrivateCustomBaseCallback=PrivateCustomBaseCallback;
    }

    @Override
    public void run() {
        PrivateCustomBaseCallback.activity.dismissLoading();
    }
}
