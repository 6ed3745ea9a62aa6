/*
 * Keeps the input bar's background in step with the EditText's focus, and reports gaining focus
 * through onEditTextClicked, the same callback a tap on the field uses.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.view.View;

import com.alvorio.com.alvorio.R;

class EditFocusListener implements View.OnFocusChangeListener {
    final EaseChatPrimaryMenuX primaryMenu;

    EditFocusListener(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            primaryMenu.inputLayout.setBackgroundResource(R.drawable.ease_input_bar_bg_active);
            if (primaryMenu.listener != null) {
                primaryMenu.listener.onEditTextClicked();
            }
        } else {
            // Losing focus only resets the background; the listener is not told.
            primaryMenu.inputLayout.setBackgroundResource(R.drawable.ease_input_bar_bg_normal);
        }
    }
}
