/*
 * Finishes the save on the UI thread once the server has answered.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class PreferenceSuccessRunnable implements Runnable {
    final PreferenceSaveCallback outer;
    final UserInfo info;

    PreferenceSuccessRunnable(PreferenceSaveCallback outer, UserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
        if (info != null) {
            if (200 == info.getCode()) {
                // What is cached here is the activity's own userInfo, not data from the response,
                // so the response only supplies the status code.
                UserPrefs.getInstance(outer.activity.getApplicationContext()).saveBasicInfo(outer.activity.userInfo);
                ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                LocalBroadcastManager.getInstance(outer.activity.getBaseContext()).sendBroadcast(new Intent(""));
                // The taste preference screen opens only after the cache, toast and broadcast; a
                // code other than 200 shows the server message and stays on this screen, and a
                // null result does nothing beyond hiding loading.
                outer.activity.startActivity(new Intent(outer.activity.getBaseContext(), TastePreferenceActivity.class));
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
