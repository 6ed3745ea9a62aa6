/*
 * After a failed request it only hides the loading indicator. Unlike the other failure runnables,
 * it shows no toast.
 */
package com.alvorio.com.alvorio.ui.activity;

class CreateChelfPersonFailRunnable implements Runnable {
    final CreateChelfPersonCallback callback;

    CreateChelfPersonFailRunnable(CreateChelfPersonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
    }
}
