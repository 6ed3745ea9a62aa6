// Stand-in for the Easemob chat SDK 2.x (com.easemob), which Maven Central does not serve: a chat kept in
// this process only. Groups: none can be made here, so there are none to load or find.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
