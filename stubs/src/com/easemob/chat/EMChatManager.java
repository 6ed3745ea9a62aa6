// Stand-in for the Easemob chat SDK 2.x (com.easemob), which Maven Central does not serve: a chat kept in
// this process only. No chat server is reachable: login
// takes any non-empty user name and password, and a sent message goes into the local
// conversation with its receiver.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

public class EMChatManager {
    /** Error code of a send whose content is empty. */
    public static final int ERROR_INVALID_CONTENT = -2001;
    /** Error code of a call made while not logged in, or a login without user name or password. */
    public static final int ERROR_NOT_LOGGED_IN = -1001;
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_NOT_LOGGED_IN, "invalid user name or password");
            return;
        }
        if (!username.equals(currentUser)) {
            conversations.clear();
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void loadAllConversations() {
    }

    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return getConversation(username);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        EMMessage message = getConversation(from).findMessage(msgId);
        if (message != null) {
            message.isAcked = true;
            message.unread = false;
        }
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        if (currentUser == null) {
            message.status = EMMessage.Status.FAIL;
            message.error = ERROR_NOT_LOGGED_IN;
            callback.onError(message.error, "not logged in");
            return;
        }
        MessageBody body = message.getBody();
        if (body instanceof TextMessageBody && TextUtils.isEmpty(((TextMessageBody) body).getMessage())) {
            message.status = EMMessage.Status.FAIL;
            message.error = ERROR_INVALID_CONTENT;
            callback.onError(message.error, "invalid content");
            return;
        }
        message.from = currentUser;
        EMConversation conversation = getConversation(message.to);
        if (conversation.findMessage(message.getMsgId()) == null) {
            conversation.addMessage(message);
        }
        message.status = EMMessage.Status.SUCCESS;
        message.error = 0;
        callback.onSuccess();
    }

    public void leaveChatRoom(String roomId) {
        conversations.remove(roomId);
    }
}
