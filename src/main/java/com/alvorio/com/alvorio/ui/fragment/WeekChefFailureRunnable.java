/*
 * Handles a failed week-chef request on the UI thread. It ends the refresh, shows the error screen
 * if a first or refreshed load has no chefs, and shows a toast. The chef page is not requested.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class WeekChefFailureRunnable implements Runnable {
    final WeekChefCallback callback;

    WeekChefFailureRunnable(WeekChefCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.stopRefresh();

        callback.fragment.showEmpty(null, "");
        ToastUtils.showToast(
                MyApplication.getInstance(),
                "",
                0
        );
    }
}
