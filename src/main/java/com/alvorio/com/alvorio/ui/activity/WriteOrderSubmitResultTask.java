/*
 * Applies the submit reply to GoodsWriteOrderActivity on the UI thread. Code 200 closes
 * yuePayDialog and calls onRetry; any other code toasts the server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class WriteOrderSubmitResultTask implements java.lang.Runnable {
    final WriteOrderSubmitCallback callback;
    final Cost cost;

    WriteOrderSubmitResultTask(WriteOrderSubmitCallback writeordersubmitcallback, Cost cost) {
        callback = writeordersubmitcallback;
        this.cost = cost;
    }

    @Override
    public void run() {
        if (cost != null) {
            if (200 == cost.getCode()) {
                // The dialog is closed before onRetry, so it is gone when the activity retries.
                callback.activity.yuePayDialog.dismiss();
                callback.activity.onRetry();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        }
        // Runs after either code, and also for a null cost.
        callback.activity.dismissLoading();
    }
}
