/*
 * Vertical list of tappable choice lines. setMenu clears all earlier lines first, so calling it
 * again rebuilds the menu instead of adding to it.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

import java.util.List;

/**
 * A robot menu in the customer-service chat: one line per choice; tapping a choice sends its text.
 */
public class ChatRowRobotMenu extends LinearLayout {
    final Context context;

    public ChatRowRobotMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setMenu(List<String> choices) {
        // Clearing first keeps a second call from showing each choice twice.
        removeAllViews();
        for (String choice : choices) {
            TextView view = (TextView) inflate(context, R.layout.item_chat_prompt, null);
            view.setText(choice);
            // Each line gets its own RobotMenuClickListener, holding this menu and that line's
            // text.
            view.setOnClickListener(new RobotMenuClickListener(this, choice));
            addView(view);
        }
    }
}
