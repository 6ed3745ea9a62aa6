/*
 * Runnable that turns on the swipe spinner and then reloads, so a refresh started in code looks
 * like a pull.
 */
package com.alvorio.com.alvorio.ui.fragment;

class OrderRefreshRunnable implements Runnable {
    final MyOrderFragment fragment;

    OrderRefreshRunnable(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.reload();
    }
}
