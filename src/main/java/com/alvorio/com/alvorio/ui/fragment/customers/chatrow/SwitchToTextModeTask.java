/*
 * Runnable that shows extendMenuContainer with only emojiconMenu visible, while chatExtendMenu and
 * promptMenu are set GONE whatever their state was.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

class SwitchToTextModeTask implements Runnable {

    final EaseChatInputMenuX inputMenu;

    SwitchToTextModeTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.extendMenuContainer.setVisibility(View.VISIBLE);
        inputMenu.chatExtendMenu.setVisibility(View.GONE);
        inputMenu.emojiconMenu.setVisibility(View.VISIBLE);
        inputMenu.promptMenu.setVisibility(View.GONE);
    }
}
