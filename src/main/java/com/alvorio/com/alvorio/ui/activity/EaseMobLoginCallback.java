/*
 * Follows the chat-server login that ends the bind-phone flow. On success it loads groups and
 * conversations, sets the chat nickname to the user's name, then hands the user to onBindSuccess
 * on the UI thread. A load exception shows a network error instead, and a login error goes to
 * EaseMobLoginErrorRunnable, whose path depends on fromRegister.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.bean.UserInfoBean;

class EaseMobLoginCallback implements EMCallBack {
    final WxLoginBindPhoneActivity activity;
    final UserInfoBean bean;
    /**
     * Chooses the login-error path: true sends the user back to bindChatAccount, false proceeds
     * with onBindSuccess.
     */
    final boolean fromRegister;

    EaseMobLoginCallback(WxLoginBindPhoneActivity activity, UserInfoBean userInfoBean, boolean fromRegister) {
        this.activity = activity;
        this.bean = userInfoBean;
        this.fromRegister = fromRegister;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.runOnUiThread(new EaseMobLoginErrorRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // Any exception while loading groups or conversations aborts the flow: there is no
        // nickname update and no onBindSuccess.
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new EaseMobLoginFailRunnable(this));
            return;
        }
        // A failed nickname update is only logged; the flow still completes.
        if (!EMChatManager.getInstance().updateCurrentUserNick(this.bean.getName())) {
            Logger.e("LoginActivity", "update current user nick fail");
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                activity.onBindSuccess(bean);
            }
        });
    }
}
