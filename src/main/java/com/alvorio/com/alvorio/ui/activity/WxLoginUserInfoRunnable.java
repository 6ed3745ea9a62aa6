package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfo;

/**
 * Logs into the chat server only on code 200 with non-null data. A null info, any other code or
 * null data all go on without chat, with owner.bean.
 */
class WxLoginUserInfoRunnable implements Runnable {
    final WxBindLoginCallback owner;
    final UserInfo info;

    WxLoginUserInfoRunnable(WxBindLoginCallback owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null) {
            if (200 == info.getCode() && info.getData() != null) {
                owner.activity.loginChatServer(info.getData(), false);
            } else {
                owner.activity.onBindSuccess(owner.bean);
            }
        } else {
            owner.activity.onBindSuccess(owner.bean);
        }

    }
}
