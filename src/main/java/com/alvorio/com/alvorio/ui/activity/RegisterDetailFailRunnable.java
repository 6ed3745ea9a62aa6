/*
 * Runs on the UI thread when the registration-detail request fails at the network level; it hides
 * the loading indicator and shows a short toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class RegisterDetailFailRunnable implements Runnable {
    final RegisterDetailCallback outer;

    RegisterDetailFailRunnable(RegisterDetailCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
    }
}
