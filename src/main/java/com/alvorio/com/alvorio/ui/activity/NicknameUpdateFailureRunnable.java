/*
 * After a failed nickname update, only hides the loading indicator on the UI thread; no message is
 * shown and the screen stays open.
 */
package com.alvorio.com.alvorio.ui.activity;

class NicknameUpdateFailureRunnable implements Runnable {
    final NicknameUpdateCallback parent;

    NicknameUpdateFailureRunnable(NicknameUpdateCallback _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
    }
}
