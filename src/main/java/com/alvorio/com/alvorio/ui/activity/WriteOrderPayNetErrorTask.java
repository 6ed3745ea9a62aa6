/*
 * Runs on the UI thread after the order request fails in transport. It dismisses loading and shows
 * a fixed short toast string.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class WriteOrderPayNetErrorTask implements Runnable {
    final WriteOrderPayCallback callback;

    WriteOrderPayNetErrorTask(WriteOrderPayCallback writeorderpaycallback) {
        callback = writeorderpaycallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
