/*
 * Runnable that shows extendMenuContainer with chatExtendMenu visible, while emojiconMenu and
 * promptMenu are set GONE whatever their state was.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

class SwitchToSendModeTask implements Runnable {
    final EaseChatInputMenuX inputMenu;

    SwitchToSendModeTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.extendMenuContainer.setVisibility(View.VISIBLE);
        inputMenu.chatExtendMenu.setVisibility(View.VISIBLE);
        inputMenu.emojiconMenu.setVisibility(View.GONE);
        inputMenu.promptMenu.setVisibility(View.GONE);
    }
}
