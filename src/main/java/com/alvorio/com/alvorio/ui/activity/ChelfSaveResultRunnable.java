/*
 * Finishes a shop-profile save on the UI thread, choosing between the edit path and the first-time
 * creation path by the activity's editMode.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChelfBaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class ChelfSaveResultRunnable implements Runnable {
  private final ChelfSaveCallback parent;
  private final ChelfBaseBean result;

  ChelfSaveResultRunnable(ChelfSaveCallback parent, ChelfBaseBean result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    if (result != null && 200 == result.getCode()) {
      // Any editMode above zero, for example 1, only toasts "modified successfully". Zero or below
      // runs the creation steps.
      if (parent.activity.editMode > 0) {
        ToastUtils.showToast(MyApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT);
      } else {
        // Stores the shop flag "1", then closes the CreateChelfMainActivity and
        // CreateChelfPersonMsgActivity screens before opening the success screen.
        UserPrefs.getInstance(MyApplication.getInstance()).setShopFlag("1");
        MyApplication.getInstance().finishActivities(new Class[]{CreateChelfMainActivity.class});
        MyApplication.getInstance().finishActivities(new Class[]{CreateChelfPersonMsgActivity.class});
        parent.activity.startActivity(new Intent(parent.activity
            .getBaseContext(), CreateChelfSuccessActivity.class));
      }
      // Reached on both paths after a 200 code. A failing code toasts the server's message, and a
      // null result only dismisses loading; either way the form stays open.
      parent.activity.finish();
    } else if (result != null) {
      ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
    }
  }
}
