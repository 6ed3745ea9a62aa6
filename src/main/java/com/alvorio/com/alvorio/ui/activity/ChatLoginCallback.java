/*
 * Receives the outcome of one chat login for a user record and always ends in LoginActivity on the
 * UI thread. Success stores the chat credentials, preloads groups and conversations, and then
 * calls onLoginSuccess. Failure either requests fresh credentials or completes the login without
 * chat, depending on retry.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.orhanobut.logger.Logger;

/**
 * Chat login after a password or WeChat login. A first failure asks the server for new chat
 * credentials; a second one logs in without chat.
 */
class ChatLoginCallback implements EMCallBack {
    final LoginActivity activity;
    final UserInfoBean bean;
    /**
     * Chooses the failure path in onError: true calls reRegisterEasemob, false ends the login
     * through onLoginSuccess.
     */
    final boolean retry;

    ChatLoginCallback(LoginActivity activity, UserInfoBean bean, boolean retry) {
        this.activity = activity;
        this.bean = bean;
        this.retry = retry;
    }

    @Override
    public void onError(int i, String s) {
        // Both failure paths touch the activity, so they are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (retry) {
                    activity.reRegisterEasemob(bean);
                } else {
                    activity.onLoginSuccess(bean);
                }
            }
        });
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onSuccess() {
        // Credentials are stored on the application only once the chat login has succeeded.
        MyApplication.getInstance().setHxUserName(bean.getHxusername());
        MyApplication.getInstance().setHxPassword(bean.getHxpassword());
        // A failure to preload groups or conversations is printed and ignored, and the login still
        // completes.
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed nickname update is only logged and does not hold up the login.
        if (!EMChatManager.getInstance().updateCurrentUserNick(bean.getName())) {
            Logger.e("LoginActivity", "update current user nick fail");
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onLoginSuccess(bean);
            }
        });
    }
}
