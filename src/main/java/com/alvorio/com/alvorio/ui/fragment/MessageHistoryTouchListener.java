/*
 * Hides the soft keyboard on any touch of the message history view, and returns false so the touch
 * still goes through the view's normal handling.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class MessageHistoryTouchListener implements View.OnTouchListener {

    final MessageHistoryFragment fragment;

    MessageHistoryTouchListener(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏软键盘
        fragment.hideKeyboard();
        return false;
    }
}
