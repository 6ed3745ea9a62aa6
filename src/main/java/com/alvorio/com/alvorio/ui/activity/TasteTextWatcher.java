/*
 * Sends the whole edited text to TastePreferenceActivity.updateSelection after every change. The
 * other two TextWatcher callbacks do nothing.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the tag buttons in step with the typed tastes.
 */
class TasteTextWatcher implements TextWatcher {
    final TastePreferenceActivity activity;

    TasteTextWatcher(TastePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The full text is passed each time, not just the changed range.
        activity.updateSelection(s.toString());
    }
}
