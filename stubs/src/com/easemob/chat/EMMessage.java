// Stand-in for the Easemob chat SDK 2.x (com.easemob), which Maven Central does not serve: a chat kept in
// this process only. One message; received ones count as unread until read. The receiver's copy shares the
// sent one's id, body and attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, LOCATION }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    public boolean isDelivered;
    boolean unread;
    int error;
    String from;
    String to;
    /** On a received copy: the sender's message, which learns of delivery and reading. */
    EMMessage sent;
    private final Type type;
    private final String msgId;
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private final Map<String, Object> attributes;

    private EMMessage(Type type, Direct direct, String msgId, Map<String, Object> attributes) {
        this.type = type;
        this.direct = direct;
        this.msgId = msgId;
        this.attributes = attributes;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND, UUID.randomUUID().toString(), new HashMap<String, Object>());
    }

    /** The copy that goes into the receiver's conversation: received, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, msgId, new HashMap<>(attributes));
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.sent = this;
        return copy;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public void setReceipt(String username) {
        to = username;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public MessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /** The other side of the chat. */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public int getError() {
        return error;
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (!(value instanceof String)) {
            throw new EaseMobException("no attribute " + key);
        }
        return (String) value;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
