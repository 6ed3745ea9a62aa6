package com.alvorio.com.alvorio.utils.hxController;

import com.easemob.chat.EMChatManager;

/**
 * Whether the chat is usable: connected once a chat account is logged in.
 */
public class ChatState {
    private static final ChatState instance = new ChatState();

    public static ChatState getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
