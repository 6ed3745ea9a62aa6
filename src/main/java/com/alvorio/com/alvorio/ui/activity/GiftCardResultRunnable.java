/*
 * Shows the parsed gift-card redemption result on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class GiftCardResultRunnable implements Runnable {
    final GiftCardCallback callback;
    final BaseBean bean;

    GiftCardResultRunnable(GiftCardCallback callback, BaseBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The indicator is dismissed before any branch, so it also goes away when the bean is
        // null.
        callback.activity.dismissLoading();

        if (bean != null) {
            // Code 200 shows a success toast and closes the activity. Any other code toasts the
            // server's message and keeps the activity open.
            if (200 == bean.getCode()) {
                ToastUtils.showToast(MyApplication.getInstance(), "兑换成功", Toast.LENGTH_SHORT);
                callback.activity.finish();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
