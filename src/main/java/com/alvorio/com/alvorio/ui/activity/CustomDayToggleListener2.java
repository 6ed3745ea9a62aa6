/*
 * Switches the time picker between a single time and a start–end range as the custom-day toggle
 * changes, logging a "customday" analytics event on every change.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

class CustomDayToggleListener2 implements ToggleButton.OnToggleChanged {
    final ThemePrivateCustomActivity activity;

    CustomDayToggleListener2(ThemePrivateCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        MobclickAgent.onEvent(this.activity.getBaseContext(), "customday");
        // On: only the start button remains, with a single-time hint and both texts cleared. Off:
        // the end button and middle text return, but the end text is not cleared here.
        if (on) {
            this.activity.startTimeButton.setHint("选择时间");
            this.activity.startTimeButton.setText("");
            this.activity.endTimeButton.setText("");
            this.activity.endTimeButton.setVisibility(View.GONE);
            this.activity.timeCenterText.setVisibility(View.GONE);
            return;
        }
        this.activity.startTimeButton.setHint("选择开始时间");
        this.activity.startTimeButton.setText("");
        this.activity.endTimeButton.setVisibility(View.VISIBLE);
        this.activity.timeCenterText.setVisibility(View.VISIBLE);
    }
}
