/*
 * After a network failure while confirming an order, closes the fragment's progress dialog and
 * shows a connection-failure toast. The order's status is left unchanged.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderConfirmFailRunnable implements Runnable {

    final OrderConfirmCallback callback;

    OrderConfirmFailRunnable(OrderConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.dismissDialog();
        ToastUtils.showToast(MyApplication.getInstance(),
                "网络连接失败",
                Toast.LENGTH_SHORT);
    }

}
