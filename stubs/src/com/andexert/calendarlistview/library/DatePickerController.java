// Stand-in for the calendarlistview library (com.andexert.calendarlistview, a customised fork), which
// Maven Central does not serve:
// what the calendar asks of and tells its owner.
package com.andexert.calendarlistview.library;

public interface DatePickerController {
    /** The calendar runs to the end of this year unless setController is given a last day. */
    int getMaxYear();

    /** A day was tapped; month counts from 0 as in Calendar. */
    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
