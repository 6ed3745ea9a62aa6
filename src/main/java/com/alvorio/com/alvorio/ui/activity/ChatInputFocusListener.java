/*
 * Swaps the chat input bar's background between the active and normal drawables as the watched
 * view gains or loses focus. The bar always reflects the most recent focus change.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final  ChatActivity activity;

    ChatInputFocusListener(ChatActivity chatActivity) {
        this.activity=chatActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
