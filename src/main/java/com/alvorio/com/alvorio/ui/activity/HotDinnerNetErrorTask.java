/*
 * Runs on the UI thread after a transport failure and only shows a fixed short toast string;
 * unlike the other error tasks here, it dismisses no loading indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class HotDinnerNetErrorTask implements Runnable {
    final HotDinnerCallback callback;

    HotDinnerNetErrorTask(HotDinnerCallback hotdinnercallback) {
        callback = hotdinnercallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
