/*
 * Updates the affected row on the UI thread after a status request answers.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerActionSuccessTask implements Runnable {

    final DinnerActionCallback callback;

    final BaseBean bean;

    DinnerActionSuccessTask(DinnerActionCallback callback, BaseBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The dialog closes on every branch, including a null bean, which changes nothing else.
        callback.f.dismissDialog();
        if (bean != null) {
            if (200 == bean.getCode()) {
                // Success maps the action to the row's new state: 1 sets status 2, 2 sets status
                // 0, and any other code (4 here) removes the row. position must still point at the
                // same item.
                if (1 == callback.status) {
                    callback.f.items.get(callback.position).setStatus(2);
                } else if (2 == callback.status) {
                    callback.f.items.get(callback.position).setStatus(0);
                } else {
                    callback.f.items.remove(callback.position);
                }
                callback.f.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
