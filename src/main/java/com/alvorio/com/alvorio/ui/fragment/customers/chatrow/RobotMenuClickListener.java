/*
 * Opens a chat with the stored text when a robot menu entry is tapped.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

import com.alvorio.com.alvorio.ui.activity.CustomerActivity;

class RobotMenuClickListener implements View.OnClickListener {
    final ChatRowRobotMenu menu;
    final String text;

    RobotMenuClickListener(ChatRowRobotMenu menu, String text) {
        this.menu = menu;
        this.text = text;
    }

    /**
     * The cast needs the menu's context to be a CustomerActivity; any other context throws
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((CustomerActivity) menu.context).openChat(text);
    }
}
