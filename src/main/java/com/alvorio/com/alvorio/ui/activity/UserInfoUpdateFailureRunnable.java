/*
 * After a failed user info update, only the loading dialog is hidden; no toast is shown and the
 * avatar is not changed.
 */
package com.alvorio.com.alvorio.ui.activity;

class UserInfoUpdateFailureRunnable implements Runnable {
    final UserInfoUpdateCallback parent;

    UserInfoUpdateFailureRunnable(UserInfoUpdateCallback _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
    }
}
