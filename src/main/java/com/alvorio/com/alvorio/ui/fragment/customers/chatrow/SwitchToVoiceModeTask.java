/*
 * Runnable that makes promptMenu visible and hides extendMenuContainer; it also sets
 * chatExtendMenu VISIBLE and emojiconMenu GONE, the same pair SwitchToSendModeTask sets.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

class SwitchToVoiceModeTask implements Runnable {

    final EaseChatInputMenuX inputMenu;

    SwitchToVoiceModeTask(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void run() {
        inputMenu.promptMenu.setVisibility(View.VISIBLE);
        inputMenu.extendMenuContainer.setVisibility(View.GONE);
        inputMenu.chatExtendMenu.setVisibility(View.VISIBLE);
        inputMenu.emojiconMenu.setVisibility(View.GONE);
    }
}
