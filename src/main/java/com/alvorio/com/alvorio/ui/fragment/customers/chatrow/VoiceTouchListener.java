/*
 * Hands every touch on the hold-to-talk button to the primary menu's listener and returns its
 * verdict; with no listener it returns false, leaving the touch unhandled here.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final EaseChatPrimaryMenuX primaryMenu;

    VoiceTouchListener(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (primaryMenu.listener != null) {
            return primaryMenu.listener.onPressToSpeakTouch(view, motionEvent);
        }
        return false;
    }
}
