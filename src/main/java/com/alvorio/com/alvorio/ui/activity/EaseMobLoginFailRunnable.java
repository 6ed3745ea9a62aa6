/*
 * Ends the bind flow when loading groups or conversations throws after chat login. It dismisses
 * loading and shows a short network-failure toast, without calling onBindSuccess.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

class EaseMobLoginFailRunnable implements Runnable {
    final EaseMobLoginCallback callback;

    EaseMobLoginFailRunnable(EaseMobLoginCallback easeMobLoginCallback) {
        this.callback = easeMobLoginCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        Toast.makeText(this.callback.activity.getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
