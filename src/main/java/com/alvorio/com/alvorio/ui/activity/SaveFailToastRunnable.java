/*
 * UI-thread task posted from the upload callback; it hides the loading indicator and shows a short
 * toast through the application context.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class SaveFailToastRunnable implements Runnable {
    final OssUploadCallback outer;

    SaveFailToastRunnable(OssUploadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
    }
}
