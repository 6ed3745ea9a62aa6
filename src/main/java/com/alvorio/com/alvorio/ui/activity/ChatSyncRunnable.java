package com.alvorio.com.alvorio.ui.activity;

/**
 * Defers messageAdapter.refreshAndScrollToBottom() on the given activity until this runnable is run.
 */
class ChatSyncRunnable implements Runnable {
    final ChatActivity activity;

    ChatSyncRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageAdapter.refreshAndScrollToBottom();
    }
}
