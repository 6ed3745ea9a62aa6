/*
 * Runs on the UI thread after a failed request: it closes the activity's loading indicator, then
 * shows a fixed short toast through the application instance.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class ChefCustomTimeFailureRunnable implements Runnable {
    final ChefCustomTimeCallback callback;

    ChefCustomTimeFailureRunnable(ChefCustomTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
