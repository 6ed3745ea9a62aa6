// Stand-in for the Easemob chat SDK 2.x (com.easemob), which Maven Central does not serve: a chat service
// kept inside this process. No chat server is reachable: login takes any non-empty user name and password,
// and one process-wide mailbox holds every user's conversations. A sent message goes into the sender's
// conversation with its receiver and, unread, into the receiver's conversation with the sender, which the
// receiver sees on logging in. One process has one login at a time.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    /** Error code of a send whose content is empty. */
    public static final int ERROR_INVALID_CONTENT = -2001;
    /** Error code of a call made while not logged in, or a login without user name or password. */
    public static final int ERROR_NOT_LOGGED_IN = -1001;
    private static final EMChatManager INSTANCE = new EMChatManager();
    /** Every user's conversations, by user name and then by the other side's user name. */
    private static final Map<String, Hashtable<String, EMConversation>> MAILBOX = new HashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    private static synchronized EMConversation conversation(String owner, String username) {
        Hashtable<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    private static synchronized Hashtable<String, EMConversation> conversationsOf(String owner) {
        Hashtable<String, EMConversation> conversations = MAILBOX.get(owner);
        if (conversations == null) {
            conversations = new Hashtable<>();
            MAILBOX.put(owner, conversations);
        }
        return conversations;
    }

    /** Logging in receives the user's messages: their senders' copies count as delivered. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_NOT_LOGGED_IN, "invalid user name or password");
            return;
        }
        currentUser = username;
        for (EMConversation conversation : conversationsOf(username).values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.sent != null) {
                    message.sent.isDelivered = true;
                }
            }
        }
        callback.onSuccess();
    }

    public void loadAllConversations() {
    }

    /** The unread messages over all of the logged-in user's conversations. */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return getConversation(username);
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversationsOf(currentUser));
    }

    /** Marks a received message read and tells its sender's copy (the read receipt). */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        EMMessage message = getConversation(from).findMessage(msgId);
        if (message != null) {
            message.isAcked = true;
            message.unread = false;
            if (message.sent != null) {
                message.sent.isAcked = true;
            }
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
        EMConversation inbox = conversation(message.to, currentUser);
        if (inbox.findMessage(message.getMsgId()) == null) {
            inbox.addMessage(message.receivedCopy());
        }
        message.status = EMMessage.Status.SUCCESS;
        message.error = 0;
        callback.onSuccess();
    }

    public void leaveChatRoom(String roomId) {
        conversationsOf(currentUser).remove(roomId);
    }
}
