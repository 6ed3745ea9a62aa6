/*
 * Stores the user info returned by the server and redraws the personal-info screen, on the UI
 * thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class UserInfoSaveResponseRunnable implements Runnable {
    final UserInfoSaveCallback parent;
    final UserInfo info;

    UserInfoSaveResponseRunnable(UserInfoSaveCallback _parent, UserInfo _info){
        parent = _parent;
        info = _info;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
        if (info != null) {
            // The save needs both code 200 and non-null data. A 200 reply with no data falls to
            // the else branch and shows the server's message instead.
            if (200 == info.getCode() && info.getData() != null) {
                // The info is saved before showUserInfo runs, so the stored copy is already
                // updated when the screen redraws.
                UserPrefs.getInstance(parent.activity.getApplicationContext()).saveUserInfoById(info.getData(), true);
                parent.activity.showUserInfo();
            }else
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
