/*
 * Runnable built with a GoodsPaymentCostCallback; when run, it shows a fixed short toast string
 * and does not change any loading state.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class ShowNetErrorToastTask implements Runnable {
    final GoodsPaymentCostCallback callback;

    ShowNetErrorToastTask(GoodsPaymentCostCallback goodspaymentcostcallback) {
        callback = goodspaymentcostcallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
