/*
 * Shows a fixed short toast on the UI thread for a DinnerReservationCallback failure. It only
 * shows the toast; it dismisses no loading indicator and changes no reservation state.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderNetErrorToastRunnable implements Runnable {
    final DinnerReservationCallback callback;

    OrderNetErrorToastRunnable(DinnerReservationCallback dinnerreservationcallback) {
        callback = dinnerreservationcallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
