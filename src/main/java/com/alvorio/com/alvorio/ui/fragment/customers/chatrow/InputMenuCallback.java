/*
 * Adapts primary-row events to the input menu. Send and hold-to-talk touches pass on to the input
 * menu's own listener, while keyboard, more, prompt, face and field taps change which extend panel
 * shows.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.MotionEvent;
import android.view.View;

class InputMenuCallback implements EaseChatPrimaryMenuBaseX.PrimaryMenuListener {
    final EaseChatInputMenuX inputMenu;

    InputMenuCallback(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void onSendClicked(String content) {
        if (inputMenu.listener != null) {
            inputMenu.listener.onSendMessage(content);
        }
    }

    @Override
    public boolean onPressToSpeakTouch(View v, MotionEvent event) {
        if (inputMenu.listener != null) {
            return inputMenu.listener.onPressToSpeakTouch(v, event);
        }
        // Returning false when nobody listens reports the touch as not handled here, leaving it to
        // the view's own handling.
        return false;
    }

    @Override
    public void onKeyboardModeClicked() {
        inputMenu.hideExtendMenuContainer();
    }

    @Override
    public void onMoreClicked() {
        inputMenu.toggleMore();
    }

    @Override
    public void onPromptClicked() {
        inputMenu.togglePrompt();
    }

    @Override
    public void onFaceClicked() {
        inputMenu.toggleEmojicon();
    }

    @Override
    public void onEditTextClicked() {
        // A tap on the field, or gaining focus through EditFocusListener, closes the extend panels
        // just as keyboard mode does.
        inputMenu.hideExtendMenuContainer();
    }
}
