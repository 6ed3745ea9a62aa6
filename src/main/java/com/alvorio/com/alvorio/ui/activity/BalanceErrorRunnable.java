/*
 * Runs on the UI thread when BalanceCallback reports a transport failure. It dismisses the
 * activity's loading indicator first and then shows a fixed short toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class BalanceErrorRunnable implements Runnable {
    final BalanceCallback callback;


    BalanceErrorRunnable(BalanceCallback balancecallback) {
        callback = balancecallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
