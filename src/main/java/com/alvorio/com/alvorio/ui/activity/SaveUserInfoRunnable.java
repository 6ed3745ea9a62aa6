/*
 * Applies a user-info response on the UI thread for the activity held by a BindPhoneCallback2.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class SaveUserInfoRunnable implements Runnable {
    final BindPhoneCallback2 holder;
    final UserInfo info;

    SaveUserInfoRunnable(BindPhoneCallback2 holder, UserInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        // Loading is dismissed before any check, so it also goes away when info is null, a case
        // that otherwise does nothing.
        holder.activity.dismissLoading();

        if (info != null) {
            // Code 200 stores the returned user data in UserPrefs and then finishes the activity.
            // Other codes toast the server message and keep it open.
            if (200 == info.getCode()) {
                UserPrefs userPrefs = UserPrefs.getInstance(holder.activity.getApplicationContext());
                userPrefs.saveUserInfo(info.getData(), true);
                holder.activity.finish();
            } else {
                //显示错误信息
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
