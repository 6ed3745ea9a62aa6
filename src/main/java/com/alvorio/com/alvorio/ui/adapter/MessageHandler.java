/*
 * Runs the adapter's queued refresh and scroll requests. A refresh copies every message of the
 * conversation into adapter.messages and notifies the list. The scroll requests move the
 * ChatActivity list to its last row or to a given row.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.alvorio.com.alvorio.ui.activity.ChatActivity;

class MessageHandler extends Handler {

    MessageHandler(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    private void loadMessages() {
        //获取消息列表
        adapter.messages = (adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]));
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MessageAdapter.MSG_REFRESH:
                loadMessages();
                break;
            case MessageAdapter.MSG_SCROLL_TO_BOTTOM:
                if (adapter.activity instanceof ChatActivity) {
                    ListView listView = ((ChatActivity) adapter.activity).getMessageListView();
                    // Scrolling to the bottom uses the array loaded by the refresh queued just
                    // before it. It is skipped when that array is empty, so setSelection never
                    // gets -1.
                    if (adapter.messages.length > 0) {
                        //滚动至底部
                        listView.setSelection(adapter.messages.length - 1);
                    }
                }
                break;
            case MessageAdapter.MSG_SCROLL_TO_POSITION:
                int position = message.arg1;
                // Both scroll requests do nothing when the adapter's activity is not a
                // ChatActivity.
                if (adapter.activity instanceof ChatActivity) {
                    ListView listView = ((ChatActivity) adapter.activity).getMessageListView();
                    //滚动至指定位置
                    listView.setSelection(position);
                }
                break;
        }
    }

    final MessageAdapter adapter;
}
