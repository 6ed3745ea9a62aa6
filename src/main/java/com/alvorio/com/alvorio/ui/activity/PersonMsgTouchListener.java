/*
 * Makes the name field's cursor visible when the field is touched.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class PersonMsgTouchListener implements View.OnTouchListener {
    final RegisterPersonMsgActivity activity;

    PersonMsgTouchListener(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.nameEdit.setCursorVisible(true);
        // Returning false leaves the event unconsumed, so the text field still handles the touch
        // itself, for example by taking focus and placing the cursor.
        return false;
    }
}
