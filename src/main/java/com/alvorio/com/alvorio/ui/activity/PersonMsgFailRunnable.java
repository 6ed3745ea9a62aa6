/*
 * Posted to the UI thread after a failed profile save; it only hides the loading indicator and
 * shows no message.
 */
package com.alvorio.com.alvorio.ui.activity;

class PersonMsgFailRunnable implements Runnable {
    final PersonMsgSaveCallback2 outer;

    PersonMsgFailRunnable(PersonMsgSaveCallback2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
    }
}
