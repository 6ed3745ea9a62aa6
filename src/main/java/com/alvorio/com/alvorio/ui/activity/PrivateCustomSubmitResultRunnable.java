/*
 * Finishes a custom-order submission: loading is dismissed first, then a 200 reply opens the
 * success dialog.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PrivateCustomSubmitResultRunnable implements Runnable {
    final PrivateCustomSubmitCallback callback;
    final BaseBean bean;

    PrivateCustomSubmitResultRunnable(PrivateCustomSubmitCallback privateCustomSubmitCallback, BaseBean baseBean) {
        this.callback = privateCustomSubmitCallback;
        this.bean = baseBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        // A null bean ends silently. A non-null bean with another code shows its msg; e.g. code
        // 500 gives a toast and no dialog.
        if (this.bean == null || 200 != this.bean.getCode()) {
            if (this.bean != null) {
                ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            this.callback.activity.showSuccessDialog();
        }
    }
}
