/*
 * Routes emoji panel events to the primary menu and to the input menu's listener. Small emoji that
 * have text are turned into styled text by EaseSmileUtils and appended to the draft. Big
 * expressions are not inserted but handed to the listener, and the panel's delete key removes text
 * through deleteChar.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;

class EmojiconMenuCallback implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {
    final EaseChatInputMenuX inputMenu;

    EmojiconMenuCallback(EaseChatInputMenuX inputMenu) {
        this.inputMenu = inputMenu;
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            // An emoji with null text is dropped without any effect.
            if (emojicon.getEmojiText() != null) {
                inputMenu.primaryMenu.appendText(EaseSmileUtils.getSmiledText(inputMenu.context, (emojicon.getEmojiText())));
            }
        } else {
            if (inputMenu.listener != null) {
                inputMenu.listener.onBigExpressionClicked(emojicon);
            }
        }
    }

    @Override
    public void onDeleteImageClicked() {
        inputMenu.primaryMenu.deleteChar();
    }
}
