package com.alvorio.com.alvorio.ui.activity;

class WxBindLoginFailRunnable implements Runnable {
    final WxBindLoginCallback callback;

    WxBindLoginFailRunnable(WxBindLoginCallback wxBindLoginCallback) {
        this.callback = wxBindLoginCallback;
    }

    @Override
    public void run() {
        // A request failure still continues, using the bean captured at construction.
        WxLoginBindPhoneActivity.access$4300(this.callback.activity, this.callback.bean);
    }
}
