package com.alvorio.com.alvorio.ui.activity;

/**
 * Defers messageAdapter.refreshMessages() on the given activity until this runnable is run.
 */
class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageAdapter.refreshMessages();
    }
}
