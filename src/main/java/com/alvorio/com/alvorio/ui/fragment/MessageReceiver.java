/*
 * Broadcast receiver that calls MessageHistoryFragment's refresh on every intent it receives,
 * without looking at the intent's action or extras.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the conversation list when a message broadcast arrives.
 */
class MessageReceiver extends BroadcastReceiver {
    final MessageHistoryFragment fragment;

    MessageReceiver(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
