/*
 * UI-thread step after a failed detail request. It closes the fragment's dialog and shows a fixed
 * short toast, unlike the create-dinner failure path, which shows nothing.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerDetailFailureRunnable implements Runnable {
    final DinnerDetailCallback callback;

    DinnerDetailFailureRunnable(DinnerDetailCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.fragment.dismissDialog();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
