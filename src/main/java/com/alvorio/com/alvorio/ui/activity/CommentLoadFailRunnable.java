/*
 * Posted to the UI thread with a BindPhoneCallback2 owner. It dismisses the loading indicator of
 * that owner's activity and then shows a fixed short toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentLoadFailRunnable implements Runnable {
    final BindPhoneCallback2 owner;

    CommentLoadFailRunnable(BindPhoneCallback2 callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
