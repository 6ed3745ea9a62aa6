/*
 * Handles the settings response on the UI thread. It always hides the loading indicator first,
 * then calls exitApp if a bean was parsed.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.BaseBean;

class SettingResultRunnable implements Runnable {

    final SettingCallback callback;
    final BaseBean result;

    SettingResultRunnable(SettingCallback callback, BaseBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();

        // Any non-null result exits whatever its code; a null result only ends loading and leaves
        // the screen open.
        if (result != null) {
            callback.activity.exitApp();
        }
    }
}
