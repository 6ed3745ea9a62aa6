/*
 * UI-thread task for the registration callback that hides the loading indicator and then shows a
 * short toast through the application context.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class ErrorToastRunnable implements Runnable {
    final RegisterCallback outer;

    ErrorToastRunnable(RegisterCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
    }
}
