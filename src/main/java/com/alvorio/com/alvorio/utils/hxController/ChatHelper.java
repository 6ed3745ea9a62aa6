package com.alvorio.com.alvorio.utils.hxController;

/**
 * Keeps the user the customer-service chat talks to: the service account kf01 unless a chat opens another.
 */
public class ChatHelper {
    public static final String CUSTOMER_SERVICE_USER = "kf01";
    private static final ChatHelper instance = new ChatHelper();
    private String currentChatUser = CUSTOMER_SERVICE_USER;

    public static ChatHelper getInstance() {
        return instance;
    }

    public String getCurrentChatUser() {
        return currentChatUser;
    }

    public void setCurrentChatUser(String currentChatUser) {
        this.currentChatUser = currentChatUser;
    }
}
