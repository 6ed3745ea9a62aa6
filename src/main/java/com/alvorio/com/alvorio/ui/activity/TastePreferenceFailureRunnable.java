/*
 * Reports a failed taste-preference load on the UI thread by hiding the loading indicator and
 * showing a short toast saying the network connection failed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class TastePreferenceFailureRunnable implements Runnable {

    final TastePreferenceCallback callback;

    TastePreferenceFailureRunnable(TastePreferenceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
