/*
 * When saving user info fails, hides the loading dialog and shows a network failure toast. The
 * duration 0 equals Toast.LENGTH_SHORT, which the response runnables pass by name.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.ToastUtils;

class UserInfoSaveFailureRunnable implements Runnable {
    final UserInfoSaveCallback parent;

    UserInfoSaveFailureRunnable(UserInfoSaveCallback _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
                        ToastUtils.showToast(
                                MyApplication.getInstance(),
                                "网络连接失败", 0);
    }
}
