/*
 * Runs on the UI thread after the profile request fails. It hides the loading indicator and shows
 * the fixed network-failure toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class PersonMsgCenterFailRunnable implements Runnable {
    final PersonMsgCenterUserCallback PersonMsgCenterUserCallback;

    PersonMsgCenterFailRunnable(PersonMsgCenterUserCallback PersonMsgCenterUserCallback) {
        this.PersonMsgCenterUserCallback=PersonMsgCenterUserCallback;
    }

    @Override
    public void run() {
        // Loading is dismissed before the toast, so the indicator never stays up after a failure.
        PersonMsgCenterUserCallback.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(),"网络连接失败",Toast.LENGTH_SHORT);
    }
}
