/*
 * Runs after a failed cost request made through CostFetchCallback: it closes the loader and toasts
 * a network failure.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class NetworkErrorRunnable implements Runnable {
    final CostFetchCallback holder;

    NetworkErrorRunnable(CostFetchCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.dismissLoading();
        ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
