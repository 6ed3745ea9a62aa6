/*
 * Loads an older page of chat messages on pull-to-refresh. It reads up to 20 messages before the
 * first one shown, refreshes the list and scrolls to the last of the new ones, and always stops
 * the spinner.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class LoadMoreMessagesRunnable implements Runnable {
    final ChatRefreshListener chat;

    LoadMoreMessagesRunnable(ChatRefreshListener chatRefreshListener) {
        this.chat = chatRefreshListener;
    }

    @Override
    public void run() {
        // Loading is refused unless the list sits at its top, no load is running and more messages
        // are known to exist.
        if (this.chat.activity.messageListView.getFirstVisiblePosition() != 0 || this.chat.activity.loadingMore || !this.chat.activity.hasMoreMessages) {
            ToastUtils.showToast(MyApplication.getContext(), "没有更多的消息了", Toast.LENGTH_SHORT);
        } else {
            List<EMMessage> msgs;
            try {
                msgs = this.chat.activity.conversation.loadMoreMsgFromDB(this.chat.activity.messageAdapter.getMessage(0).getMsgId(), 20);
            } catch (Exception e) {
                this.chat.activity.refreshLayout.setRefreshing(false);
                return;
            }
            if (msgs.size() > 0) {
                this.chat.activity.messageAdapter.notifyDataSetChanged();
                this.chat.activity.messageAdapter.refreshAndScrollTo(msgs.size() - 1);
                // A short page means the store is exhausted: 13 messages clears hasMoreMessages,
                // while exactly 20 leaves it set for another try.
                if (msgs.size() != 20) {
                    this.chat.activity.hasMoreMessages = false;
                }
            } else {
                this.chat.activity.hasMoreMessages = false;
            }
            this.chat.activity.loadingMore = false;
        }
        this.chat.activity.refreshLayout.setRefreshing(false);
    }
}
