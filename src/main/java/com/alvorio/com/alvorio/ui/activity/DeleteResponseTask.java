/*
 * Applies the server's answer to an order deletion on the UI thread, after first hiding the
 * loading indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DeleteResponseTask implements Runnable {
    final OrderDeleteCallback callback;
    final BaseBean bean;

    DeleteResponseTask(OrderDeleteCallback orderDeleteCallback, BaseBean baseBean) {
        this.callback = orderDeleteCallback;
        this.bean = baseBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                // The row is removed locally only after the server confirms with code 200. The
                // stored position must still index the same order when this runs. A null bean
                // leaves the list unchanged.
                callback.activity.orders.remove(callback.position);
                callback.activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
