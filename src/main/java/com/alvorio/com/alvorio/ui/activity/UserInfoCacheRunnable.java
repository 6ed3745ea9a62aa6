/*
 * Caches fresh user info and reloads the activity's user data on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.UserPrefs;

class UserInfoCacheRunnable implements Runnable {
    final UserInfoCallback2 outer;
    final UserInfo info;

    UserInfoCacheRunnable(UserInfoCallback2 outer, UserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        // All three checks must pass. A null result, a code other than 200 or missing data skips
        // both the save and the reload, so the old cached info stays shown.
        if (info != null && 200 == info.getCode()&&info.getData()!=null) {
            // 缓存最新个人信息
            UserPrefs.getInstance(outer.activity.getApplicationContext()).saveUserInfoById(info.getData(), true);
            outer.activity.loadUserData();
        }
    }
}
