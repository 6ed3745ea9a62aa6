/*
 * Runs on the UI thread after SelectImgCallback's request fails. It shows a short toast, using the
 * application context, saying the network connection failed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class NetworkErrorRunnable2 implements Runnable {

    final SelectImgCallback callback;

    NetworkErrorRunnable2(SelectImgCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
