/*
 * Binds each time point, a string array whose first entry is the button label and whose second is
 * the value stored in selectedTimes, to a button sized for three per row. Each button is checked
 * against the fragment's current selectedDay.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class TimeSlotAdapter extends CommonAdapter<String[]> {

    final TimeSelectFragment context;
    final int itemWidth;
    final String time;

    TimeSlotAdapter(TimeSelectFragment context, Context context1, int layoutId, List<String[]> dataList, int itemwidth, String time) {
        super(context1, layoutId, dataList);
        this.context = context;
        this.itemWidth = itemwidth;
        this.time = time;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, String[] myobject) {
        Button timeButton = (Button) holder.getRootView().findViewById(R.id.pc_select_time_btn);
        timeButton.getLayoutParams().width = itemWidth;
        timeButton.setText(myobject[0]);
        // A button shows as selected only when its value equals the time stored for selectedDay.
        // With selectedDay null, the lookup finds nothing unless a null key was stored.
        if (myobject[1].equals(context.selectedTimes.get(context.selectedDay))) {
            timeButton.setSelected(true);
        } else {
            timeButton.setSelected(false);
        }

        boolean isDisabled = false;
        // Slots are disabled only on minDay, and only where AppUtils.isBefore(time, slot,
        // "HH:mm:ss") holds. Disabled slots are dimmed to 0.3 alpha, and their listener ignores
        // taps.
        if (context.minDay.equals(context.selectedDay) && AppUtils.isBefore(time, myobject[1], "HH:mm:ss")) {
            isDisabled = true;
        }
        if (isDisabled) {
            timeButton.setAlpha(0.3f);
        } else {
            timeButton.setAlpha(1f);
        }

        timeButton.setOnClickListener(new TimeSlotClickListener(this, isDisabled, myobject));
    }
}
