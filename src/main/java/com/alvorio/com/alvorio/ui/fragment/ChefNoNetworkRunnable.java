/*
 * Runs on the UI thread after the chef-list request fails, and ends the refresh state first. If no
 * chefs are shown, it goes through showEmpty, which shows the no-network error screen on a first
 * or refreshed load. If chefs are already shown, it keeps them and only shows a toast.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ChefNoNetworkRunnable implements Runnable {
    final ChefCallback callback;

    ChefNoNetworkRunnable(ChefCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.stopRefresh();
        if (callback.fragment.foodDinners == null || callback.fragment.foodDinners.size() == 0) {
            callback.fragment.showEmpty(null,
                    callback.fragment.getResources().getString(R.string.common_no_network_msg));
        } else {
            ToastUtils.showToast(
                    MyApplication.getInstance(),
                    "",
                    0
            );
        }
    }
}
