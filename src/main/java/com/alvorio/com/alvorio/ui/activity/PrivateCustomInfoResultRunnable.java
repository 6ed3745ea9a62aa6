/*
 * Applies the base-info reply. A 200 code stores the data and draws the dinner types, another code
 * shows the server message, and a null bean does nothing.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PrivateCustomInfoResultRunnable implements Runnable {
    final PrivateCustomInfoCallback2 callback;
    final PrivateCustomBaseInfoBaseBean bean;

    PrivateCustomInfoResultRunnable(PrivateCustomInfoCallback2 privateCustomInfoCallback2, PrivateCustomBaseInfoBaseBean privateCustomBaseInfoBaseBean) {
        this.callback = privateCustomInfoCallback2;
        this.bean = privateCustomBaseInfoBaseBean;
    }

    @Override
    public void run() {
        // No path here calls dismissLoading.
        if (this.bean == null) {
            return;
        }
        if (200 == this.bean.getCode()) {
            // baseInfo is assigned first so it holds the new data when showDinnerTypes runs.
            this.callback.activity.baseInfo = this.bean.getData();
            this.callback.activity.showDinnerTypes();
            return;
        }
        ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
    }
}
