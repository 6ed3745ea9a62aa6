/*
 * Applies a parsed Cost to GoodsPaymentDetailActivity on the UI thread. Code 200 closes
 * yuePayDialog and calls onRetry; any other code toasts the server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PaymentDetailResultTask implements Runnable {
    final GoodsPaymentDetailCallback2 callback;
    final Cost cost;

    PaymentDetailResultTask(GoodsPaymentDetailCallback2 goodspaymentdetailcallback2, Cost cost) {
        callback = goodspaymentdetailcallback2;
        this.cost = cost;
    }

    @Override
    public void run() {
        if (cost != null) {
            if (200 == cost.getCode()) {
                // The dialog is dismissed before onRetry, so it is already closed when the
                // activity retries.
                callback.activity.yuePayDialog.dismiss();
                callback.activity.onRetry();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        }
        // Runs after either code, and also when no body was parsed.
        callback.activity.dismissLoading();
    }
}
