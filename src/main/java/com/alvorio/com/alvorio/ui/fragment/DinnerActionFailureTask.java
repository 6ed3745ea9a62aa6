/*
 * After a failed status request, closes the progress dialog and shows a connection-failure toast;
 * the row keeps its status, so the user can try again.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerActionFailureTask implements Runnable {

    final DinnerActionCallback callback;

    DinnerActionFailureTask(DinnerActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.f.dismissDialog();
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
