/*
 * Applies the profile-save response on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class PersonMsgSuccessRunnable implements Runnable {
    final PersonMsgSaveCallback2 outer;
    final UserInfo info;

    PersonMsgSuccessRunnable(PersonMsgSaveCallback2 outer, UserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        // The loading indicator is hidden first, so it goes away on every outcome, including a
        // null parse result, which shows nothing else.
        outer.activity.dismissLoading();
        if (info != null) {
            if (200 == info.getCode()) {
                // On code 200 the returned user data is cached, the avatar view is reloaded from
                // its image URL with the default icon as placeholder, a toast is shown and a local
                // broadcast is sent.
                UserPrefs.getInstance(outer.activity.getApplicationContext()).saveUserInfoWithoutShop(info.getData(), true);
                ImageLoader.loadUrlWithPlaceholder(info.getData().getImageurl(), outer.activity.avatarView, R.mipmap.default_icon);
                ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                LocalBroadcastManager.getInstance(outer.activity.getBaseContext()).sendBroadcast(new Intent(""));
            } else {
                // Any other code shows the server's own message.
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
