// Stand-in for the calendarlistview library (com.andexert.calendarlistview, a customised fork), which
// Maven Central does not serve:
// a scrolling list of months. The owner keeps the selected days ("yyyy-MM-dd") through
// addSelectTime, removeSelectTime and clearSelectTime; a tap only tells the controller.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class DayPickerView extends RecyclerView {
    private final ArrayList<String> selectTime = new ArrayList<>();
    private int enableDayOffset;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Days before today plus this many days cannot be picked. */
    public void setEnablePreviousDayAddDay(int dayOffset) {
        enableDayOffset = dayOffset;
    }

    public void setController(DatePickerController controller, List<String> selectedDates) {
        setController(controller, selectedDates, null);
    }

    public void setController(DatePickerController controller, List<String> selectedDates, SimpleMonthAdapter.CalendarDay lastDay) {
        selectTime.clear();
        selectTime.addAll(selectedDates);
        setAdapter(new SimpleMonthAdapter(controller, selectTime, lastDay, enableDayOffset));
    }

    public ArrayList<String> getSelectTime() {
        return selectTime;
    }

    public void addSelectTime(String date) {
        if (!selectTime.contains(date)) {
            selectTime.add(date);
        }
        refresh();
    }

    public void removeSelectTime(String date) {
        selectTime.remove(date);
        refresh();
    }

    public void clearSelectTime() {
        selectTime.clear();
        refresh();
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
