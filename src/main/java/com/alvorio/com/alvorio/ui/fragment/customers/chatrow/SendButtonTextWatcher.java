/*
 * Shows send when the primary menu's draft has text and more when it is empty, updating after each
 * edit of the EditText.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SendButtonTextWatcher implements TextWatcher {
    final EaseChatPrimaryMenuX primaryMenu;

    SendButtonTextWatcher(EaseChatPrimaryMenuX primaryMenu) {
        this.primaryMenu = primaryMenu;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the whole current text s, not just the changed range, so clearing through
        // setText("") or deleteChar brings more back.
        if (!TextUtils.isEmpty(s)) {
            primaryMenu.moreButton.setVisibility(View.GONE);
            primaryMenu.sendButton.setVisibility(View.VISIBLE);
        } else {
            primaryMenu.moreButton.setVisibility(View.VISIBLE);
            primaryMenu.sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
