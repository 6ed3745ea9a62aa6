/*
 * Shows a month calendar for choosing dinner dates, each with a list of times, and works in one of
 * three modes taken from the "selectTimeType" extra. Mode 0 loads the dates already on the
 * "chefDinner" bean. In mode 0, each tapped day opens CreateDinnerAddItemTimeActivity to edit that
 * day's times, and confirming flattens the result and posts it to the server. Mode 1 picks a
 * single day and returns it; mode 2 picks one day and returns it with its sub-times. The dateTimes
 * map, keyed by date string, is read and rewritten by the loader, the result handler and the
 * confirm button.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.CreateDinnerTimeBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CreateDinnerSelectTimeActivity extends BaseSwipeBackActivity implements com.andexert.calendarlistview.library.DatePickerController {
    private DayPickerView dayPicker;
    private HashMap<String, ArrayList<String>> dateTimes;
    ChefDinnerDetailDataBean dinnerDetail;
    // 1={来源饭局排期，选择 一个 日历时间}
    private int selectType;
    /**
     * No method in this class assigns it. When it is set before loading, the calendar's enabled
     * range and the add-time screen both receive it.
     */
    String beginTime;
    String selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectType = getIntent().getIntExtra("selectTimeType", 0);
        setContentView(R.layout.activity_create_dinner_select_time);
        initData();
        // Modes above 0 first request a selectable start time. Only mode 0 calls
        // loadSelectableDates directly.
        if (selectType > 0) // 需要请求开始时间
            requestChooseableTime();
        else loadSelectableDates();
    }

    private void initData() {
        dinnerDetail = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        // This must run before loading, because the map and the picker are used there.
        dateTimes = new HashMap<>();
        dayPicker = (DayPickerView) findViewById(R.id.pickerView);
    }

    /** 载入时间 */
    final void loadSelectableDates() {
        ArrayList<String> items = new ArrayList<>();
        // Times are grouped by date. For example, two beans with date D and times t1 and t2 become
        // the entry D→[t1, t2].
        if (0 == selectType) {
            showLoading("");
            ArrayList<CreateDinnerTimeBean> times = dinnerDetail.getDinnerTimeList();
            if (null != times && times.size() > 0) {
                for (CreateDinnerTimeBean item : times) {
                    String date = item.getDate();
                    String time = item.getTime();
                    ArrayList<String> tmp = dateTimes.get(date);
                    if (null != tmp) tmp.add(time);
                    else {
                        tmp = new ArrayList<>();
                        tmp.add(time);
                        dateTimes.put(date, tmp); // 更新该天里的子时间
                    }
                }
            }
        } else {
            // Mode 1 only marks the passed date. Mode 2 also seeds dateTimes with the sub-times
            // passed in.
            String date = getIntent().getStringExtra("selectTime");
            if (!TextUtils.isEmpty(date)) {
                items.add(date);
                if (selectType == 2) {  // 从预约制进来的子时间选择
                    ArrayList<String> child = new ArrayList<>();
                    child.addAll(getIntent().getStringArrayListExtra("subSelectTimes"));
                    dateTimes.put(date, child);
                }
            }
        }
        if (!TextUtils.isEmpty(beginTime)) {
            // The offset is computed from beginTime and given to the picker.
            dayPicker.setEnablePreviousDayAddDay(AppUtils.getDayOffset(beginTime));
        }
        // The marked days are the explicit date (if any) plus every date key.
        items.addAll(dateTimes.keySet());
        dayPicker.setController(this, items);
        // This also closes the indicator opened by requestChooseableTime.
        dismissLoading();
    }

    @Override
    public int getMaxYear() {
        Calendar calendar = Calendar.getInstance();
        // Allows selection up to the end of next year.
        return calendar.get(Calendar.YEAR) + 1;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        int tmp;
        // Month is treated as zero-based and shifted by one. For example, month 4 and day 7 give
        // "year-05-07", and month 11 gives "12"; a month of 12 becomes "01" in the same year.
        if (12 != month) tmp = month + 1;
        else tmp = 1;
        String date = year + "-" + (tmp < 10 ? "0" + tmp : tmp) + "-" + (day < 10 ? "0" + day : day);
        if (1 == selectType) { // 选择日
            // Mode 1 keeps exactly one selected day.
            dayPicker.clearSelectTime();
            dayPicker.addSelectTime(date);
        } else {
            Intent intent = new Intent(getBaseContext(), CreateDinnerAddItemTimeActivity.class);
            intent.putExtra("date", date);
            // This is null when the date has no times yet.
            intent.putStringArrayListExtra("dates", dateTimes.get(date));
            // The start time is forwarded only for the date it belongs to.
            if(!TextUtils.isEmpty(selectedDate)  && date.equals(selectedDate)){
                intent.putExtra("beginTime",beginTime);
            }
            intent.putExtra("currentType", selectType);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onDayOfMonthSelected.
        if (RESULT_OK == resultCode && requestCode == 1) {
            boolean isAdd = data.getBooleanExtra("isAdd", false);
            String date = data.getStringExtra("date");
            ArrayList<String> times = data.getStringArrayListExtra("dates");
            // 添加或删除时间，返回更新的子日期
            if (isAdd) {
                // With selectType above 0, the map keeps only the returned date, so only one day
                // is selected at a time.
                if (selectType > 0) {
                    dayPicker.clearSelectTime();
                    dateTimes.clear();
                    dateTimes.put(date, times);
                    dayPicker.addSelectTime(date);
                } else {
                    dateTimes.put(date, times);
                    dayPicker.addSelectTime(date);
                }
            } else {
                // A non-add result removes the date and all its times.
                dateTimes.remove(date);
                dayPicker.removeSelectTime(date);
            }
        }
    }

    public void onClick(View v) {
        // Modes 0 and 2 require at least one date in dateTimes; mode 1 only checks the picker's
        // selection.
        if (1 != selectType) {
            if (null != dateTimes && dateTimes.size() > 0) {
                /* 1 ,来源排期选择 单个 具体日期
                2 ,来源预约制选择，单个 具体日期，子 日期列表
                0 默认，排期创建饭局 整个日历*/
                if (selectType == 2) {
                    Intent intent = new Intent();
                    // 选择的子日期
                    intent.putStringArrayListExtra("subSelectData", dateTimes.get(dayPicker.getSelectTime().get(0)));
                    intent.putExtra("selectData", dayPicker.getSelectTime().get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showLoading("");
                    // The times are stored on the bean before the request is sent.
                    ArrayList<CreateDinnerTimeBean> times = collectTimeList();
                    dinnerDetail.setDinnerTimeList(times);
                    submitTimes(times);
                }
            } else ToastUtils.showToast(MyApplication.getInstance(), "请选择时间", Toast.LENGTH_SHORT);
        } else {
            ArrayList<String> selectTime = dayPicker.getSelectTime();
            if (null != selectTime && selectTime.size() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("selectData", selectTime.get(0)));
                finish();
            } else ToastUtils.showToast(MyApplication.getInstance(), "请选择时间", Toast.LENGTH_SHORT);
        }
    }

    private ArrayList<CreateDinnerTimeBean> collectTimeList() {
        ArrayList<CreateDinnerTimeBean> times = new ArrayList<>();
        // The order follows HashMap iteration, not date order. A date with an empty list adds no
        // entries.
        for (Map.Entry<String, ArrayList<String>> entry : dateTimes.entrySet()) {
            String date = entry.getKey();
            for (String time : entry.getValue()) {
                CreateDinnerTimeBean timeBean = new CreateDinnerTimeBean();
                timeBean.setDate(date);
                timeBean.setTime(time);
                times.add(timeBean);
            }
        }
        return times;
    }

    // 饭局时间 提交到服务器
    public void submitTimes(ArrayList<CreateDinnerTimeBean> times) {
        // Without a login, the indicator opened in onClick is closed here.
        if (AppUtils.checkLoginOrPrompt(this)) {
            StringBuffer buffer = new StringBuffer("https://api.dinnerapp.example/mobile/api");
            buffer.append("/dinner/store/update/dinnerTime");
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", MyApplication.getInstance().getToken());
            map.put("dinnerId", dinnerDetail.getId());//    自己的ID用
            map.put("dinnerTime", times); //饭局时间数组
            HttpUtils.postObjectMap(buffer.toString(), map).enqueue(new SelectTimeCallback2(this));
        } else dismissLoading();
    }

    // 获取可选的初始日期
    public void requestChooseableTime() {
        showLoading("");
        StringBuffer buffer = new StringBuffer("https://api.dinnerapp.example/mobile/apiv2");
        buffer.append("/customMade/chooseableTime");
        // The request body is empty, and the callback receives this activity.
        HttpUtils.postData(buffer.toString(), "").enqueue(new CustomBeginTimeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
