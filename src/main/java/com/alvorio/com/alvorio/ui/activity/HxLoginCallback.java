/*
 * Callback for the chat-service login after registration. On success it stores the chat
 * credentials in the application, loads the local groups and conversations, updates the user's
 * nickname and completes registration on the UI thread; if the loading step throws, it logs out
 * instead. On error it either completes registration anyway or, when retry is set, asks the
 * activity to rebind.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.bean.UserInfoBean;

class HxLoginCallback implements EMCallBack {
    final RegisterDetailActivity activity;
    final UserInfoBean bean;
    final boolean retry;

    HxLoginCallback(RegisterDetailActivity activity, UserInfoBean bean, boolean retry) {
        this.activity = activity;
        this.bean = bean;
        this.retry = retry;
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed login without retry still counts as a finished registration; only the
                // retry flag sends the bean to reBindEasemob.
                if (!retry) {
                    activity.onRegisterSuccess(bean);
                } else {
                    activity.reBindEasemob(bean);
                }
            }
        });
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onSuccess() {
        // The credentials are saved before loading, so they are already set even if the load below
        // throws.
        MyApplication.getInstance().setHxUserName(bean.getHxusername());
        MyApplication.getInstance().setHxPassword(bean.getHxpassword());
        // ** 加载所有本地群和会话
        // ** load all local groups and conversations
        try {
            // 加载群组列表
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
            // On a load failure the error task logs the user out, and the return skips the
            // nickname update and the success step.
            activity.runOnUiThread(new HxLoginErrorRunnable(this));
            return;
        }
        // 更新当前用户的nickname
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(bean.getName());
        // A failed nickname update is only logged and does not stop registration from completing.
        if (!updatenick) {
            Logger.e("LoginActivity", "update current user nick fail");
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onRegisterSuccess(bean);
            }
        });
    }
}
