/*
 * Runs on the UI thread after a failed create-dinner request and only closes the fragment's
 * dialog, showing no message.
 */
package com.alvorio.com.alvorio.ui.fragment;

class CreateDinnerFailureRunnable implements Runnable {
    final CreateDinnerCallback callback;

    CreateDinnerFailureRunnable(CreateDinnerCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.chefFragment.dismissDialog();
    }
}
