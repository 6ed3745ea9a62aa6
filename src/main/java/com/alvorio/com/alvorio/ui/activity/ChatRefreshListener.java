/*
 * Handles a swipe-to-refresh gesture on the chat screen by scheduling a LoadMoreMessagesRunnable,
 * built around this listener, to run one second later.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * ChatRefreshListener
 */
class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A Handler created without arguments uses the calling thread's Looper, so the runnable
        // runs on that same thread after the 1000 ms delay.
        new Handler().postDelayed(new LoadMoreMessagesRunnable(this), 1000);
    }
}
