/*
 * Applies the personal-details result on the UI thread after dismissing the loading indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class CreateChelfPersonResultRunnable implements Runnable {
    final CreateChelfPersonCallback callback;
    final UserInfo userInfo;

    CreateChelfPersonResultRunnable(CreateChelfPersonCallback callback, UserInfo userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        // A null reply leaves the screen as it is, with no message.
        if (userInfo != null) {
            // On code 200, the sex, name and age held on the activity's userInfo, not those in the
            // server reply, are saved through UserPrefs. broadcastUserChanged is then called, and
            // CreateChelfDataActivity starts without this screen finishing. Other codes show the
            // server message.
            if (200 == userInfo.getCode()) {
                UserPrefs.getInstance(callback.activity.getApplicationContext()).saveUserFields(callback.activity.userInfo.getSex(), callback.activity.userInfo.getName(), callback.activity.userInfo.getAge());
                callback.activity.broadcastUserChanged();
                callback.activity.startActivity(new Intent(callback.activity.getBaseContext(), CreateChelfDataActivity.class));
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), userInfo.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
