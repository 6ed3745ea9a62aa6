/*
 * When the username field is touched, makes its text cursor visible; returning false lets the
 * touch go on to the view's normal handling, so focus and typing still work.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CursorVisibleTouchListener implements View.OnTouchListener {
    final PersonMsgActivity activity;

    CursorVisibleTouchListener(PersonMsgActivity _activity){
        activity = _activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.usernameEdt.setCursorVisible(true);
        return false;
    }
}
