/*
 * Applies a parsed balance-payment reply on the UI thread. Code 200 hides the balance pay dialog
 * and reloads through onRetry, and any other code toasts the server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class BalanceResultRunnable implements Runnable {
    final BalanceCallback callback;
    final Cost costbean;


    BalanceResultRunnable(BalanceCallback balancecallback, Cost cost) {
        callback = balancecallback;
        costbean = cost;
    }

    @Override
    public void run() {
        if (costbean != null) {
            // This 200 is the success code inside the reply body, separate from the HTTP status
            // that BalanceCallback has already checked.
            if (200 == costbean.getCode()) {
                callback.activity.hideYuePayDialog();
                callback.activity.onRetry();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), costbean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
        // Runs for every code, and for a null reply too.
        callback.activity.dismissLoading();
    }
}
