package com.alvorio.com.alvorio.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CalendarDateChangeListener implements OnDateSelectedListener {

    final TimeSelectFragment context;


    CalendarDateChangeListener(TimeSelectFragment context){
        this.context=context;
    }

    @Override
    public void onDateSelected(@android.support.annotation.NonNull MaterialCalendarView widget, @android.support.annotation.NonNull CalendarDay date, boolean selected) {
        if (selected) {
            // A new date is taken only when the day being edited already has a time. Otherwise
            // the date is deselected and a toast asks for a time point.
            if (context.selectedDay != null&&TextUtils.isEmpty(context.selectedTimes.get(context.selectedDay))) {
                context.calendarView.setDateSelected(date, false);
                ToastUtils.showToast(MyApplication.getInstance(), "请选择时间点", Toast.LENGTH_SHORT);
            } else
                context.showTimeSlots(date);
        } else {
            // Deselecting drops that day's time, and editing moves to the last still-selected day.
            context.selectedTimes.remove(date);
            context.refreshSelectedDay();
        }
    }
}
