/*
 * Undoes a failed dinner-list request on the UI thread, ends loading and shows a fixed toast.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerListFailureRunnable implements Runnable {
    final DinnerListCallback2 callback;

    DinnerListFailureRunnable(DinnerListCallback2 callback) {
        this.callback = callback;
    }

    public void run() {
        // In append mode (loadMode 1) page was already raised by the load-more listener, so it is
        // rolled back. For example, page 3 returns to 2, and the next load-more asks for 3 again.
        if (callback.chefFragment.loadMode == 1) callback.chefFragment.page--;
        callback.chefFragment.finishLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
