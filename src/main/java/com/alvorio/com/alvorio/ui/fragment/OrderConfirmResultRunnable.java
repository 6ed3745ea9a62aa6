/*
 * Applies the server's answer to an order confirmation on the UI thread. Code 200 sets the held
 * order to status 1 with its confirmed label and redraws the list; any other code shows the server
 * message.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderConfirmResultRunnable implements Runnable {

    final OrderConfirmCallback callback;
    final BaseBean result;

    OrderConfirmResultRunnable(OrderConfirmCallback callback, BaseBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The dialog is dismissed before any check, so it also closes when the result is null, in
        // which case nothing else happens.
        callback.fragment.dismissDialog();
        if (result != null) {
            if (200 == result.getCode()) {
                // Status code and status name are set together, so the row's code and displayed
                // text match.
                callback.order.setStatus(1);
                callback.order.setStatusName("已确认");
                callback.fragment.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(),
                        result.getMsg(),
                        Toast.LENGTH_SHORT);
            }
        }
    }

}
