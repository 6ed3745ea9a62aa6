// Stand-in for the calendarlistview library (com.andexert.calendarlistview, a customised fork), which
// Maven Central does not serve:
// one row per month from the current month to the last one, each a title and a grid of days.
// Days before the first selectable day are grey and cannot be tapped; days in the selection are
// filled.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {
    private static final int COLOR_SELECTED = Color.parseColor("#FF6A3D");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    public static class CalendarDay {
        final int year;
        final int month;
        final int day;

        public CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    public static class SelectedDays<K> {
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(View itemView) {
            super(itemView);
        }
    }

    private final DatePickerController controller;
    private final List<String> selectedDates;
    private final Calendar firstMonth;
    private final int monthCount;
    private final Calendar firstEnabledDay;

    SimpleMonthAdapter(DatePickerController controller, List<String> selectedDates, CalendarDay lastDay, int enableDayOffset) {
        this.controller = controller;
        this.selectedDates = selectedDates;
        firstMonth = Calendar.getInstance();
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        int lastYear = lastDay != null ? lastDay.year : controller.getMaxYear();
        int lastMonth = lastDay != null ? lastDay.month : Calendar.DECEMBER;
        monthCount = Math.max(1, (lastYear - firstMonth.get(Calendar.YEAR)) * 12 + lastMonth - firstMonth.get(Calendar.MONTH) + 1);
        firstEnabledDay = Calendar.getInstance();
        firstEnabledDay.add(Calendar.DAY_OF_MONTH, enableDayOffset);
        firstEnabledDay.set(Calendar.HOUR_OF_DAY, 0);
        firstEnabledDay.set(Calendar.MINUTE, 0);
        firstEnabledDay.set(Calendar.SECOND, 0);
        firstEnabledDay.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(parent.getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        LinearLayout month = (LinearLayout) holder.itemView;
        month.removeAllViews();
        Context context = month.getContext();
        Calendar day = (Calendar) firstMonth.clone();
        day.add(Calendar.MONTH, position);
        final int year = day.get(Calendar.YEAR);
        final int monthOfYear = day.get(Calendar.MONTH);
        TextView title = cell(context, year + "年" + (monthOfYear + 1) + "月", COLOR_TEXT);
        month.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height(context)));
        int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(context);
                month.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height(context)));
                week.setWeightSum(7);
            }
            final int dayOfMonth = i - blanks + 1;
            TextView cell = cell(context, dayOfMonth > 0 ? String.valueOf(dayOfMonth) : "", COLOR_TEXT);
            if (dayOfMonth > 0) {
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                boolean enabled = !day.before(firstEnabledDay);
                if (selectedDates.contains(String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth))) {
                    cell.setBackgroundColor(COLOR_SELECTED);
                    cell.setTextColor(Color.WHITE);
                } else if (!enabled) {
                    cell.setTextColor(COLOR_DISABLED);
                }
                if (enabled) {
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            controller.onDayOfMonthSelected(year, monthOfYear, dayOfMonth);
                        }
                    });
                }
            }
            week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static TextView cell(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static int height(Context context) {
        return (int) (44 * context.getResources().getDisplayMetrics().density);
    }
}
