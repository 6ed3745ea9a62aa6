package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Non-2xx status from the cost request; closes loading and shows the fixed error toast.
 */
class WriteOrderCostFailTask implements java.lang.Runnable {
    final WriteOrderCostCallback callback;

    WriteOrderCostFailTask(WriteOrderCostCallback writeordercostcallback) {
        callback = writeordercostcallback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
