/*
 * Hides the soft keyboard whenever the watched view is touched. It returns false, so the view
 * still receives the touch for scrolling or clicks.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MessageHistoryTouchListener implements View.OnTouchListener{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        MessageHistoryTouchListener(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            activity.hideKeyboard();
            return false;
        }
    }
