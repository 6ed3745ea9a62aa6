/*
 * Applies the parsed Cost on the UI thread. It opens the balance-payment dialog with the cost data
 * only when the code is 200 and data is present; otherwise it toasts the server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class WriteOrderCostResultTask implements java.lang.Runnable {
    final WriteOrderCostCallback callback;
    final Cost cost;

    WriteOrderCostResultTask(WriteOrderCostCallback writeordercostcallback, Cost cost) {
        callback = writeordercostcallback;
        this.cost = cost;
    }

    @Override
    public void run() {
        // Loading is dismissed first, on every path, including a null cost.
        callback.activity.dismissLoading();
        if (cost != null) {
            // A 200 code with null data is not treated as success: it falls to the else branch and
            // toasts the server's message.
            if (200 == cost.getCode() && cost.data != null) {
                Cost.CostBean costbean = cost.data;
                callback.activity.showYuePayDialog(costbean);
            } else {
                ToastUtils.showToast(MyApplication.getContext(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
