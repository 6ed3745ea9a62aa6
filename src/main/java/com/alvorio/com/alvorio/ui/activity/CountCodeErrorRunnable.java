/*
 * Shows a fixed short toast on the UI thread after a transport failure. Unlike most of the other
 * error runnables, it dismisses no loading indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CountCodeErrorRunnable implements Runnable {
    final CountCodeCallback callback;


    CountCodeErrorRunnable(CountCodeCallback countcodecallback) {
        callback = countcodecallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
