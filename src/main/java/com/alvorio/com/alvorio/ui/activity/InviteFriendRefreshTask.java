/*
 * Runnable that calls InviteFriendActivity.configureShareContents, so share setup can be run as a
 * separate task.
 */
package com.alvorio.com.alvorio.ui.activity;

class InviteFriendRefreshTask implements Runnable {
    final InviteFriendActivity activity;

    InviteFriendRefreshTask(InviteFriendActivity invitefriendactivity) {
        activity = invitefriendactivity;
    }

    @Override
    public void run() {
        activity.configureShareContents();
    }
}
