/*
 * Passes the fetched cost data to showYuePayDialog on the UI thread, after hiding the loading
 * indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class GoodsPaymentCostResultRunnable implements Runnable {
    final GoodsPaymentCostCallback callback;
    final Cost cost;

    GoodsPaymentCostResultRunnable(GoodsPaymentCostCallback callback, Cost cost) {
        this.callback = callback;
        this.cost = cost;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();

        if (cost != null) {
            // The dialog opens only for code 200 with data present. A code-200 response with null
            // data falls through to toasting the server message, and a null cost does nothing.
            if (200 == cost.getCode() && cost.data != null) {
                Cost.CostBean data = cost.data;
                callback.activity.showYuePayDialog(data);
            } else {
                //显示错误信息
                ToastUtils.showToast(MyApplication.getInstance(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
