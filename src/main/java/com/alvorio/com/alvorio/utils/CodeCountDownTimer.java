/*
 * Runs a countdown on a TextView. Each tick shows the whole seconds left and makes the view
 * unclickable. On finish it clears the text, makes the view clickable again and calls the optional
 * listener.
 */
package com.alvorio.com.alvorio.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;
    private CountdownListener listener;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval,
                              TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("");
        textView.setClickable(true);
        if (listener != null) {
            listener.onCountdownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "");
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {
        void onCountdownFinished();
    }
}
