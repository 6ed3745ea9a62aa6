/*
 * After a failed goods-list request, runs the activity's showLoadError on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

class GoodsListFailureRunnable implements Runnable {
    final GoodsListCallback callback;

    GoodsListFailureRunnable(GoodsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showLoadError();
    }
}
