/*
 * Runs on the UI thread after the dinner-list request fails. It ends the list's loading state
 * through onLoadComplete and shows a short "网络连接失败" (network connection failed) toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.utils.ToastUtils;

class HotDinnerFailureRunnable implements Runnable {
    final HotDinnerCallback2 parent;

    HotDinnerFailureRunnable(HotDinnerCallback2 _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.onLoadComplete();
        ToastUtils.showToast(
                MyApplication.getInstance(),
                "网络连接失败", 0);
    }
}
