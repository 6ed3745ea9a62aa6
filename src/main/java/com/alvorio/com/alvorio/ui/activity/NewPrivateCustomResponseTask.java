/*
 * Applies the create-order result on the UI thread, always hiding the loading indicator first.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.NewPrivateCustomSuccessDataBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class NewPrivateCustomResponseTask implements Runnable {
    final NewPrivateCustomCallback callback;
    final NewPrivateCustomSuccessDataBean bean;

    NewPrivateCustomResponseTask(NewPrivateCustomCallback newPrivateCustomCallback, NewPrivateCustomSuccessDataBean newPrivateCustomSuccessDataBean) {
        this.callback = newPrivateCustomCallback;
        this.bean = newPrivateCustomSuccessDataBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        // Code 200 opens the order detail built from the returned data. Any other code shows the
        // server message. A null bean only hides the loading indicator, with no toast.
        if (bean != null && 200 == bean.getCode()) {
            callback.activity.showOrderDetail(bean.getData());
        } else if (bean != null) {
            ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
