/*
 * Lets a chef choose calendar days and times of day, either for their general open times
 * (selectTimeType 0) or for the time slots of one dinner (selectTimeType above 0). onCreate reads
 * the intent extras and then requests the open-time list, passing this activity to
 * ChefCustomTimeCallback. The shared map openTimes is the working selection, keyed by "yyyy-MM-dd"
 * date strings with "HH:mm" times as values. Tapping a day opens ChefCustomAddItemTimeActivity
 * with that day's lists, and its result adds the day to openTimes and the calendar or removes it.
 * onClick flattens openTimes and posts it to the open-time edit endpoint or the dinner-time update
 * endpoint, depending on the mode.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefCustomTimeDataBean;
import com.alvorio.com.alvorio.bean.ChefCustomTimeSubDataBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.CreateDinnerTimeBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ChefCustomSelectTimeActivity extends BaseSwipeBackActivity implements DatePickerController {

    /**
     * Working selection, mapping each date to its "HH:mm" times. It is seeded from the server or
     * from the dinner, replaced per day by results from the day editor, and flattened for upload
     * in onClick.
     */
    private HashMap<String, ArrayList<String>> openTimes;

    /**
     * Times per date collected by parseOpenTimes in dinner mode and by parseDinnerTimes. They are
     * only forwarded to the day editor as the "dinnerTimes" extra.
     */
    private HashMap<String, ArrayList<String>> dinnerTimes;
    private DayPickerView pickerView;
    ChefDinnerDetailDataBean dinnerDetail;
    /**
     * 0 edits the chef's open times, and any positive value edits the time list of dinnerDetail.
     * Defaults to 0 when the extra is absent.
     */
    int selectTimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_select_time);
        initViews();
        // initViews runs first so that the maps and the picker exist before any response can
        // arrive.
        fetchOpenTimes();
    }

    private void initViews() {
        selectTimeType = getIntent().getIntExtra("selectTimeType", 0);
        // Can be null when the extra is missing. The shown code only dereferences it when
        // selectTimeType is above 0.
        dinnerDetail = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        openTimes = new HashMap<>();
        dinnerTimes = new HashMap<>();
        pickerView = (DayPickerView) findViewById(R.id.pickerView);
    }

    /**
     * In dinner mode, merges the dinner's stored date/time entries into openTimes, then passes
     * every date key to the picker as a pre-selected day. Example: two entries for date D with
     * times 18:00 and 20:00 become {D: [18:00, 20:00]}, and dateList is [D].
     */
    final void setupCalendar() {
        ArrayList<String> dateList = new ArrayList<>();
        showLoading("");
        if (selectTimeType > 0) {
            ArrayList<CreateDinnerTimeBean> dinnerTimeList = dinnerDetail.getDinnerTimeList();
            if (dinnerTimeList != null && dinnerTimeList.size() > 0) {
                for (CreateDinnerTimeBean dinnerTimeBean : dinnerTimeList) {
                    String time = dinnerTimeBean.getTime();
                    String date = dinnerTimeBean.getDate();
                    ArrayList<String> timeList = openTimes.get(date);
                    if (timeList != null) {
                        timeList.add(time);
                    } else {
                        timeList = new ArrayList<>();
                        timeList.add(time);
                        openTimes.put(date, timeList);
                    }
                }
            }
        }
        // In mode 0 the keys come from parseOpenTimes, so both modes mark their days through this
        // list.
        dateList.addAll(openTimes.keySet());
        // The calendar reaches one month ahead
        Calendar c = Calendar.getInstance();
        // The calendar's end is today plus one month. Calendar rolls the year over when the
        // current month is December.
        c.add(Calendar.MONTH, 1);
        pickerView.setController(this, dateList, new SimpleMonthAdapter.CalendarDay(c));
        dismissLoading();
    }

    public void fetchOpenTimes() {
        // When the user is not logged in, the spinner is dismissed and no request is sent.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            dismissLoading();
            return;
        }

        showLoading("");

        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/api").append("/customMade/opentime/list");
        HashMap<String, String> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.postEncodedMap(urlBuilder.toString(), param);
        call.enqueue(new ChefCustomTimeCallback(this));
    }

    /**
     * Each entry is "date time" separated by a space. The key is the part before the space, and
     * the value is the first five characters of the part after it, so "D 18:30:00" becomes D →
     * "18:30". putAll replaces any list already stored for the same date.
     */
    void parseOpenTimes(ChefCustomTimeDataBean data) {
        ArrayList<ChefCustomTimeSubDataBean> openTimeList = data.getOpentimeList();
        if (openTimeList != null && openTimeList.size() > 0) {
            // Group the "date time" entries by their date
            HashMap<String, ArrayList<String>> groupedTimes = new HashMap<>();
            for (ChefCustomTimeSubDataBean bean : openTimeList) {
                String openTimeValue = bean.getOpentime();
                String[] openTime = openTimeValue.split(" ");
                ArrayList<String> timeSegmentList = groupedTimes.get(openTime[0]);
                if (timeSegmentList == null) {
                    timeSegmentList = new ArrayList<>();
                    groupedTimes.put(openTime[0], timeSegmentList);
                }
                timeSegmentList.add(openTime[1].substring(0, 5));
            }
            // The same parsed data goes to openTimes only in open-time mode. In dinner mode it
            // goes to dinnerTimes and serves as reference data for the day editor.
            if (selectTimeType == 0) {
                openTimes.putAll(groupedTimes);
            } else {
                dinnerTimes.putAll(groupedTimes);
            }
        }
    }


    /**
     * Flattens the nested lists into dinnerTimes. Each time is appended to any list already
     * present for its date, so results combine with what parseOpenTimes stored. Example: "D
     * 19:00:00" appends "19:00" to dinnerTimes[D].
     */
    void parseDinnerTimes(ChefCustomTimeDataBean data) {
        ArrayList<ArrayList<String>> dinnerTimeList = data.getDinnerTimeList();
        if (dinnerTimeList != null && dinnerTimeList.size() > 0) {
            for (ArrayList<String> timeList : dinnerTimeList) {
                for (String timeValue : timeList) {
                    String[] timeStr = timeValue.split(" ");
                    String date = timeStr[0];
                    ArrayList<String> validTimeList = dinnerTimes.get(date);
                    if (validTimeList == null) {
                        validTimeList = new ArrayList<>();
                    }
                    validTimeList.add(timeStr[1].substring(0, 5));
                    // Needed only for newly created lists. For an existing list this re-stores the
                    // same object.
                    dinnerTimes.put(date, validTimeList);
                }
            }
        }
    }

    @Override
    public int getMaxYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // The month is treated as zero-based, and one is added to it; a value of 12 maps to 1.
        // Example: year Y, month 2, day 5 gives "Y-03-05". The string must match the map keys
        // exactly, or the lookups below return null.
        int showMonth = 12 == month ? 1 : month + 1;
        String showMonthStr = showMonth < 10 ? ("0" + showMonth) : showMonth + "";
        String dayStr = day < 10 ? ("0" + day) : day + "";
        String date = year + "-" + showMonthStr + "-" + dayStr;
        Intent intent = new Intent(getBaseContext(), ChefCustomAddItemTimeActivity.class);
        intent.putExtra("date", date);
        // Either extra is null when the date has no entries in that map.
        intent.putStringArrayListExtra("dates", openTimes.get(date));
        intent.putStringArrayListExtra("dinnerTimes", dinnerTimes.get(date));
        // Request code 1 is the only case onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled day editor leaves openTimes and the
        // calendar unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // When isAdd is true, the returned list replaces that day's times and the day
                    // is marked. When it is false, the whole date is dropped from openTimes and
                    // unmarked.
                    boolean isAdd = data.getBooleanExtra("isAdd", false);
                    String date = data.getStringExtra("date");
                    ArrayList<String> dates = data.getStringArrayListExtra("dates");
                    if (isAdd) {
                        openTimes.put(date, dates);
                        pickerView.addSelectTime(date);
                    } else {
                        openTimes.remove(date);
                        pickerView.removeSelectTime(date);
                    }
                    break;
            }
        }
    }

    public void onClick(View v) {
        // The initial empty check stops submission and shows a toast when no day has times.
        if (openTimes == null || openTimes.size() <= 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "饭局时间不能为空", Toast.LENGTH_SHORT);
            return;
        }
        if (selectTimeType == 0) {
            showLoading("");
            ArrayList<String> dates = getSelectedTimes();
            postOpenTimes(dates);
        } else {
            showLoading("");
            ArrayList<CreateDinnerTimeBean> dinnertimes = collectDinnerTimes();
            // dinnerDetail gets the new list before the post is sent, so it holds the list even if
            // the request later fails.
            dinnerDetail.setDinnerTimeList(dinnertimes);
            postDinnerTimes(dinnertimes);
        }
    }

    /**
     * Joins each date with each of its times and adds seconds, for example D and "18:30" become "D
     * 18:30:00", the same shape parseOpenTimes reads. The order follows HashMap iteration, not
     * time order.
     */
    private ArrayList<String> getSelectedTimes() {
        ArrayList<String> dates = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : openTimes.entrySet()) {
            String day = entry.getKey();
            for (String time : entry.getValue()) {
                String showTime = day + " " + time + ":00";
                dates.add(showTime);
            }
        }
        return dates;
    }

    /**
     * Builds one bean per date/time pair and keeps the time as "HH:mm".
     */
    private ArrayList<CreateDinnerTimeBean> collectDinnerTimes() {
        ArrayList<CreateDinnerTimeBean> dates = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : openTimes.entrySet()) {
            String day = entry.getKey();
            for (String time : entry.getValue()) {
                CreateDinnerTimeBean bean = new CreateDinnerTimeBean();
                bean.setDate(day);
                bean.setTime(time);
                dates.add(bean);
            }
        }
        return dates;
    }

    public void postOpenTimes(ArrayList<String> dates) {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            dismissLoading();
            return;
        }

        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/api").append("/customMade/opentime/edit");
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        param.put("opentime", dates);

        // postObjectMap is used here because the "opentime" value is a list, not a string.
        Call call = HttpUtils.postObjectMap(urlBuilder.toString(), param);
        call.enqueue(new AddTimeCallback(this));
    }

    public void postDinnerTimes(ArrayList<CreateDinnerTimeBean> beans) {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            dismissLoading();
            return;
        }

        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/api").append("/dinner/store/update/dinnerTime");
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        // The update targets the dinner by its id.
        param.put("dinnerId", dinnerDetail.getId());
        param.put("dinnerTime", beans);

        Call call = HttpUtils.postObjectMap(urlBuilder.toString(), param);
        call.enqueue(new SelectTimeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only suggests a collection to the VM.
        System.gc();
    }
}
