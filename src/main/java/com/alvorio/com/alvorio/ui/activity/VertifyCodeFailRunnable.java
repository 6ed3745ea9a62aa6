/*
 * After a failed code request, hides the loading indicator and shows the fixed network-failure
 * toast on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class VertifyCodeFailRunnable implements Runnable {
    final  VertifyCodeCallback vertifyCodeCallBack;

    VertifyCodeFailRunnable(VertifyCodeCallback vertifyCodeCallback) {
        this.vertifyCodeCallBack = vertifyCodeCallback;
    }

    @Override
    public void run() {
        vertifyCodeCallBack.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(),"网络连接失败",Toast.LENGTH_SHORT);
    }
}
