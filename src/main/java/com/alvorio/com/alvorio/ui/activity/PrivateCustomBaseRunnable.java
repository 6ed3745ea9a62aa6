/*
 * On the UI thread, hides loading and then either shows the success dialog for code 200 or toasts
 * the server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PrivateCustomBaseRunnable implements Runnable {
    final BaseBean baseBean;
    final PrivateCustomBaseCallback PrivateCustomBaseCallback;

    PrivateCustomBaseRunnable(PrivateCustomBaseCallback PrivateCustomBaseCallback, BaseBean baseBean) {
        this.PrivateCustomBaseCallback=PrivateCustomBaseCallback;
        this.baseBean = baseBean;
    }

    @Override
    public void run() {
        // Loading is hidden first, so the indicator ends on every outcome.
        PrivateCustomBaseCallback.activity.dismissLoading();
        if (baseBean!=null&&200==baseBean.getCode()){
            PrivateCustomBaseCallback.activity.showSuccessDialog();
        }else if (baseBean!=null){
            ToastUtils.showToast(MyApplication.getInstance(),baseBean.getMsg(),Toast.LENGTH_SHORT);
        }
    }
}
