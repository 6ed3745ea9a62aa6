/*
 * After a CatalogCallback failure, stops the swipe-refresh spinner on the UI thread and shows a
 * short "网络异常，请稍后再试" (network error, try again later) toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class SwipeRefreshErrorRunnable implements Runnable {

    final CatalogCallback parent;

    SwipeRefreshErrorRunnable(CatalogCallback _parent){
        parent = _parent;
    }

    @Override
    public void run() {
        parent.activity.swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(parent.activity.getApplicationContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
    }
}
