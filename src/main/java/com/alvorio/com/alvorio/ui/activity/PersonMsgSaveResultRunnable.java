/*
 * Applies the reply to saving personal information on the UI thread. It refreshes the in-memory
 * copy, the stored copy and the avatar before calling broadcastUserChanged and toasting "modified
 * successfully".
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class PersonMsgSaveResultRunnable implements Runnable {
  private final PersonMsgSaveCallback parent;
  private final UserInfo result;

  PersonMsgSaveResultRunnable(PersonMsgSaveCallback parent, UserInfo result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    if (result != null) {
      // On code 200 with non-null returned data, it updates the local image URL, the stored
      // user info and the avatar view.
      if (200 == result.getCode() && result.getData() != null) {
        // Only the image URL is copied into the activity's in-memory userInfo, while the whole
        // returned object is saved with the flag true.
        parent.activity.userInfo.setImageurl(result.getData().getImageurl());
        UserPrefs.getInstance(parent.activity.getApplicationContext())
            .saveUserInfo(result.getData(), true);
        ImageLoader.loadUrlWithPlaceholder(result.getData().getImageurl(),
            parent.activity.avatarImg, R.mipmap.default_icon);
        // Called after saveUserInfo, so the stored copy is already updated when it runs.
        parent.activity.broadcastUserChanged();
        ToastUtils.showToast(MyApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT);
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
      }
    }
  }
}
