/*
 * On request failure, hides the loading dialog and then calls logoutAndExit on the UI thread; no
 * error message is shown.
 */
package com.alvorio.com.alvorio.ui.activity;

class PersonMsgRequestFailureRunnable implements Runnable {
    final PersonMsgRequestCallback parent;

    PersonMsgRequestFailureRunnable(PersonMsgRequestCallback _parent){
        parent = _parent;
    }
    @Override
    public void run() {
        parent.activity.dismissLoading();
        parent.activity.logoutAndExit();
    }
}
