/*
 * After a failed order status request, hides the loading dialog and shows the network failure
 * toast; the status text and buttons are left unchanged.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderStatusFailureRunnable2 implements Runnable{
    final OrderStatusCallback2 parent;

    OrderStatusFailureRunnable2(OrderStatusCallback2 _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
        ToastUtils.showToast(
                MyApplication.getInstance(),
                "网络连接失败", 0);
    }
}
