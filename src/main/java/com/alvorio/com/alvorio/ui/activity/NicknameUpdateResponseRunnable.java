/*
 * Finishes a nickname update on the UI thread. On code 200 it persists the edited user info, tells
 * other screens through a local broadcast and closes the screen; any other code shows the server's
 * message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class NicknameUpdateResponseRunnable implements Runnable {
    final NicknameUpdateCallback parent;
    final UserInfo info;

    NicknameUpdateResponseRunnable(NicknameUpdateCallback _parent, UserInfo _info){
        parent = _parent;
        info = _info;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
        if (info != null) {
            if (200 == info.getCode()) {
                // Saves the activity's own userInfo object rather than the parsed response, so the
                // stored copy holds what the screen edited.
                UserPrefs.getInstance(parent.activity.getApplicationContext()).saveBasicInfo(parent.activity.userInfo);
                ToastUtils.showToast(MyApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT);
                // Receivers registered with LocalBroadcastManager for the "com.alvorio.alterUser"
                // action are told that the user changed; the broadcast stays inside this app, and
                // finish runs only after it is sent.
                Intent intent = new Intent("com.alvorio.alterUser");
                LocalBroadcastManager.getInstance(parent.activity.getBaseContext()).sendBroadcast(intent);
                parent.activity.finish();
            } else
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
