/*
 * Runs on the UI thread when the submit request fails in transport. It dismisses loading and shows
 * a fixed toast, the same result WriteOrderSubmitFailTask gives for a bad status.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class WriteOrderSubmitNetErrorTask implements java.lang.Runnable {
    final WriteOrderSubmitCallback callback;

    WriteOrderSubmitNetErrorTask(WriteOrderSubmitCallback writeordersubmitcallback) {
        callback = writeordersubmitcallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
