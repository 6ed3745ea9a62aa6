/*
 * UI-thread handler for a cost result posted through CostFetchCallback. Code 200 hides the pay
 * panel and reloads through onRetry, and any other code toasts the server message. The loader is
 * dismissed in every case.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomOrderResultRunnable implements Runnable {
    final CostFetchCallback holder;
    final Cost cost;

    CustomOrderResultRunnable(CostFetchCallback holder, Cost cost) {
        this.holder = holder;
        this.cost = cost;
    }

    @Override
    public void run() {
        // A null Cost skips every step here but dismissLoading.
        if (cost != null) {
            if (200 == cost.getCode()) {
                holder.activity.hidePayPanel();
                holder.activity.onRetry();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        }
        holder.activity.dismissLoading();
    }
}
