/*
 * After every edit, sets the activity's feedbackCountTv to the current length over a fixed 100;
 * for example, 12 characters show "12/100". It does not limit the input itself.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the feedback holds, out of the 100 allowed.
 */
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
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
        activity.feedbackCountTv.setText(s.length() + "/100");
    }
}
