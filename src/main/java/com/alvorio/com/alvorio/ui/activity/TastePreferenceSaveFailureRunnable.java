package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Callback failure runnable
 */
class TastePreferenceSaveFailureRunnable implements Runnable {

    final TastePreferenceSaveCallback callback;

    TastePreferenceSaveFailureRunnable(TastePreferenceSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Loading ends and a toast is shown; the screen stays open, unlike code 200, which returns
        // to register.
        callback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
