/*
 * On the UI thread, hides the host activity's loading indicator and shows the short
 * network-failure toast, using the application instance as the context.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class NetErrorToastRunnable2 implements Runnable {
    final ProgressHostActivity host;


    NetErrorToastRunnable2(ProgressHostActivity ProgressHostActivity) {
        this.host=ProgressHostActivity;
    }

    @Override
    public void run() {
        host.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(),"网络连接失败",Toast.LENGTH_SHORT);
    }
}
