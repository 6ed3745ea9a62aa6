/*
 * Reconfigures the time buttons when the custom-day toggle flips, and logs a "customday" analytics
 * event through MobclickAgent on every change.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.zcw.togglebutton.ToggleButton;

class CustomDayToggleListener implements ToggleButton.OnToggleChanged {
    final PrivateCustomActivity activity;

    CustomDayToggleListener(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onToggle(boolean on) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "customday");
        // When on, a single time is chosen: both button texts are cleared, and the end button and
        // its separator are hidden.
        if (on) {
            activity.startTimeBtn.setHint("选择时间");
            activity.startTimeBtn.setText("");
            activity.endTimeBtn.setText("");
            activity.endTimeBtn.setVisibility(View.GONE);
            activity.timeCenterTv.setVisibility(View.GONE);
        } else {
            // When off, the separate end picker and separator come back and the start prompt asks
            // for a start time; only the start text is reset here.
            activity.startTimeBtn.setHint("选择开始时间");
            activity.startTimeBtn.setText("");
            activity.endTimeBtn.setVisibility(View.VISIBLE);
            activity.timeCenterTv.setVisibility(View.VISIBLE);
        }
    }
}
