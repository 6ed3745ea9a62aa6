/*
 * Handles a failed own-list request on the UI thread. It rolls back the page step of a load-more
 * and stops the pull indicator. It then either shows a toast over the existing rows or replaces
 * the empty list with the no-network state.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerListFailRunnable implements Runnable {

    final DinnerListCallback callback;

    DinnerListFailRunnable(DinnerListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // loadMode 1 is load-more, which already incremented page before sending. Stepping back
        // lets the next pull ask for the same page again, so a failed page 3 leaves page at 2.
        if (callback.fragment.loadMode == 1) callback.fragment.page--;
        callback.fragment.finishLoading();
        // With rows already shown, a short toast keeps them visible; with none, the loading
        // layout's empty state takes over the screen.
        if (callback.fragment.dinners != null && callback.fragment.dinners.size() != 0) {
            ToastUtils.showToast(MyApplication.getInstance(),
                    "网络异常，请重试",
                    Toast.LENGTH_SHORT);
        } else {
            callback.fragment.loadingLayout.showEmpty(callback.fragment.getResources()
                    .getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        }
    }
}
