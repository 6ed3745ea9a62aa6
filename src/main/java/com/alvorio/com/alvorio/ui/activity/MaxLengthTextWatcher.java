/*
 * Caps the remark field at 100 characters by trimming it inside onTextChanged and showing a length
 * toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class MaxLengthTextWatcher implements TextWatcher {
    final DinnerReservationActivity activity;

    MaxLengthTextWatcher(DinnerReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 100) {
            // setText fires this watcher again, but the trimmed text has length 100, so the check
            // fails and the recursion stops. For example, 105 pasted characters keep the first
            // 100, with the cursor at the end.
            activity.remarkEdit.setText(s.subSequence(0, 100));
            activity.remarkEdit.setSelection(100);
            ToastUtils.showToast(MyApplication.getContext(), "长度在10－100个字之间", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
