/*
 * Closes ChatActivity when its own chat room goes away. A destroyed room, or a kick of the current
 * user, matched against chatRoomId finishes the activity; joins and exits are ignored.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(this.activity.chatRoomId)) {
            this.activity.finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String member) {
        if (roomId.equals(this.activity.chatRoomId) && EMChatManager.getInstance().getCurrentUser().equals(member)) {
            // Leaving the room comes before finish. A kick of another member, or a kick in another
            // room, changes nothing.
            EMChatManager.getInstance().leaveChatRoom(this.activity.chatRoomId);
            this.activity.finish();
        }
    }
}
