/*
 * Runs on the UI thread when CostCallback gets a non-successful HTTP status. It dismisses the
 * loading indicator and shows the same fixed toast as CostErrorRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CostFailRunnable implements Runnable {
    final CostCallback callback;


    CostFailRunnable(CostCallback costcallback) {
        callback = costcallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
