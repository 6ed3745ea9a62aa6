/*
 * Forwards a click on a prompt row to the click listener stored in that row's PromptItem, passing
 * the item's id and the clicked view.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

class PromptItemClickListener implements View.OnClickListener {
    final EaseChatExtendPrompt.PromptAdapter adapter;
    final int position;

    PromptItemClickListener(EaseChatExtendPrompt.PromptAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up again at click time by the position captured when this listener
        // was made, so a changed adapter list yields whichever item now sits there; null listeners
        // are skipped.
        if (((EaseChatExtendPrompt.PromptItem) adapter.getItem(position)).clickListener != null) {
            ((EaseChatExtendPrompt.PromptItem) adapter.getItem(position)).clickListener.onClick(((EaseChatExtendPrompt.PromptItem) adapter.getItem(position)).itemId, view);
        }
    }
}
