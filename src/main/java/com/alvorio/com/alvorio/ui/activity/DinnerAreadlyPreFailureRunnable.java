/*
 * Closes the loader after a failed eater-list request and shows a network-failure toast unless the
 * call was cancelled.
 */
package com.alvorio.com.alvorio.ui.activity;

import java.io.IOException;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerAreadlyPreFailureRunnable implements Runnable {
    final DinnerAreadlyPreCallback callback;
    final IOException exception;

    DinnerAreadlyPreFailureRunnable(DinnerAreadlyPreCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        // An OkHttp call cancelled with cancel() fails with the message "Canceled", and that case
        // stays silent. A null exception is also silent.
        if (exception != null && !"Canceled".equals(exception.getMessage())) {
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
