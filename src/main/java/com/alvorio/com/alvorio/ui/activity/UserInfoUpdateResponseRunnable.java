/*
 * Finishes a user info update on the UI thread. With code 200 and non-null data, it stores the
 * returned info, reloads the avatar and tells other screens by local broadcast; otherwise it shows
 * the server's message. Unlike the nickname update, it does not finish the activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class UserInfoUpdateResponseRunnable implements Runnable {
    final UserInfoUpdateCallback parent;
    final UserInfo info;

    UserInfoUpdateResponseRunnable(UserInfoUpdateCallback _parent, UserInfo _info){
        parent = _parent;
        info = _info;
    }
    @Override
    public void run() {
        parent.activity.dismissLoading();
        if (info != null) {
            if (200 == info.getCode() && info.getData() != null){
                // Stores the returned data through saveUserInfoWithoutShop, a different UserPrefs
                // method from the saveUserInfoById call used by the save flow.
                UserPrefs.getInstance(parent.activity.getApplicationContext()).saveUserInfoWithoutShop(info.getData(), true);
                // The avatar view is loaded from the returned data's image URL, with
                // R.mipmap.default_icon as the placeholder.
                ImageLoader.loadUrlWithPlaceholder(info.getData().getImageurl(), parent.activity.avatarView, R.mipmap.default_icon);
                ToastUtils.showToast(MyApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT);
                // Sends the same "com.alvorio.alterUser" local broadcast as the nickname update,
                // after the success toast.
                Intent intent = new Intent("com.alvorio.alterUser");
                LocalBroadcastManager.getInstance(parent.activity.getBaseContext())
                        .sendBroadcast(intent);
            }else
                ToastUtils.showToast(MyApplication.getInstance(), info.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
