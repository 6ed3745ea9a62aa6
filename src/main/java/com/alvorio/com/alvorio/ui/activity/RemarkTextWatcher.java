/*
 * Caps the order remark at 100 characters while the user types.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.com.alvorio.utils.ToastUtils;

class RemarkTextWatcher implements TextWatcher {
    final ThemeWriteOrderActivity activity;

    RemarkTextWatcher(ThemeWriteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pasting 120 characters keeps the first 100, puts the cursor at 100 and shows a toast.
        // setText calls this watcher again, but at length 100 the branch is skipped, so it does
        // not loop.
        if (s.length() > 100) {
            this.activity.orderRemarksEdt.setText(s.subSequence(0, 100));
            this.activity.orderRemarksEdt.setSelection(100);
            ToastUtils.showToast(MyApplication.getInstance(), "长度在10－100个字之间", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
