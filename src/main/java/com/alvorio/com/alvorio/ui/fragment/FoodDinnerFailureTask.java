/*
 * Runs on the UI thread after a failed dinner request: it first ends the fragment's loading state
 * and then shows a short toast.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class FoodDinnerFailureTask implements Runnable {
    final FoodDinnerCallback callback;

    FoodDinnerFailureTask(FoodDinnerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.onLoadFinished();
        ToastUtils.showToast(MyApplication.getInstance(), "", 0);
    }
}
