/*
 * Handles a tap on a time button. It shakes the button every time, and unless the slot was
 * disabled when bound, toggles that slot's value as the time for the fragment's selectedDay.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

class TimeSlotClickListener implements View.OnClickListener {

    final boolean isDisabled;
    final TimeSlotAdapter timeSlotAdapter;
    final String[] myObject;

    TimeSlotClickListener(TimeSlotAdapter timeSlotAdapter, boolean isDisabled, String[] myobject) {
        this.timeSlotAdapter = timeSlotAdapter;
        this.isDisabled = isDisabled;
        this.myObject = myobject;
    }

    @Override
    public void onClick(View view) {
        timeSlotAdapter.context.shakeView(view);
        if (!isDisabled) {
            // Tapping a different slot replaces the day's time. Tapping the chosen slot removes
            // the entry and leaves the day without a time, so both the calendar listener and next
            // ask for one. Either way, every button is rebound.
            if (!myObject[1].equals(timeSlotAdapter.context.selectedTimes.get(timeSlotAdapter.context.selectedDay))) {
                timeSlotAdapter.context.selectedTimes.put(timeSlotAdapter.context.selectedDay, myObject[1]);
                timeSlotAdapter.notifyDataSetChanged();
            } else {
                timeSlotAdapter.context.selectedTimes.remove(timeSlotAdapter.context.selectedDay);
                timeSlotAdapter.notifyDataSetChanged();
            }
        }
    }
}
