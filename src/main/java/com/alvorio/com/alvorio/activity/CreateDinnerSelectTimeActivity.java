/*
 * Lets a chef edit the dates and times on which a dinner is offered. The dinner bean arrives in
 * the intent. Its time list is grouped into selectTimes by date, and those dates are marked on the
 * calendar picker. Tapping a day opens CreateDinnerAddItemTimeActivity with that day's times, and
 * its result replaces or deletes the day's entry in both selectTimes and the picker. On submit,
 * selectTimes is flattened back into beans and sent to the server; on success the updated bean is
 * returned to the caller.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.CreateDinnerTimeBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CreateDinnerSelectTimeActivity extends BaseActivity implements DatePickerController {
    /**
     * The key is a date string and the value is every time chosen for that date. Entries loaded
     * from the bean keep the bean's own date text, while taps build zero-padded year-month-day
     * keys, so a tap only finds an existing entry when the two forms match.
     */
    private HashMap<String, ArrayList<String>> selectTimes; //选择的时间和条目
    private DayPickerView dayPickerView;
    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_select_time);
        initView();
        initData();
    }

    private void initView() {
        // Must run before initData, which reads this bean and fills selectTimes.
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        selectTimes = new HashMap<>();
        dayPickerView = (DayPickerView) findViewById(R.id.pickerView);
    }


    private void initData() {
        showDialog("");
        // Groups the flat list by date: two beans with date D and times a and b end up as D -> [a,
        // b]. Duplicate times are kept.
        ArrayList<CreateDinnerTimeBean> createDinnerTimeBeans = chefDinnerDetailDataBean.getDinnerTimeList();
        if (createDinnerTimeBeans != null && createDinnerTimeBeans.size() > 0) {
            for (CreateDinnerTimeBean createDinnerTimeBean : createDinnerTimeBeans) {
                String time = createDinnerTimeBean.getTime();
                String date = createDinnerTimeBean.getDate();
                ArrayList<String> dates = selectTimes.get(date);
                if (dates != null) {
                    dates.add(time);
                } else {
                    ArrayList<String> dates1 = new ArrayList<>();
                    dates1.add(time);
                    selectTimes.put(date, dates1);
                }
            }
        }
        // Only the distinct dates go to the picker, in HashMap key order; the times stay in
        // selectTimes.
        ArrayList<String> selectDates = new ArrayList<>();
        selectDates.addAll(selectTimes.keySet());
        dayPickerView.setController(this, selectDates);
        dismissDialog();
    }

    @Override
    public int getMaxYear() {
        // Read from the device clock on each call, so the limit is the current calendar year.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        int i;
        // Maps the month to 1-12: month 0 gives 1 and month 11 gives 12, while a value of 12 wraps
        // to 1.
        if (12 != month) {
            i = month + 1;
        } else {
            i = 1;
        }
        // Zero-pads month and day, so year Y, month 2, day 5 becomes Y-03-05, the same form used
        // as a selectTimes key.
        String date = year + "-" + (i < 10 ? "0" + i : i) + "-" + (day < 10 ? "0" + day : day);
        Intent intent = new Intent(getBaseContext(), CreateDinnerAddItemTimeActivity.class);
        intent.putExtra("date", date);
        // Passes the day's current times, or null when the day has none yet.
        intent.putStringArrayListExtra("dates", selectTimes.get(date));
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                // A missing isAdd reads as false, which drops the whole date.
                boolean isAdd = data.getBooleanExtra("isAdd", false);
                String dateStr = data.getStringExtra("date");
                if (isAdd) {
                    ArrayList<String> tempDates = data.getStringArrayListExtra("dates");
                    // The returned list replaces the old one for this date instead of merging with
                    // it.
                    selectTimes.put(dateStr, tempDates);
                    dayPickerView.addSelectTime(dateStr);
                } else {
                    selectTimes.remove(dateStr);
                    dayPickerView.removeSelectTime(dateStr);
                }

            }
        }
    }

    public void onClick(View view) {
        // At least one date must be present before anything is sent.
        if (selectTimes == null || selectTimes.size() <= 0) {
            UIUtils.showToast(getBaseContext(), "饭局时间不能为空", Toast.LENGTH_SHORT);
        } else {
            showDialog("");
            ArrayList<CreateDinnerTimeBean> tempTimes = conversionData();
            // The bean gets the new list before the request, so the bean handed back on success
            // already carries it.
            chefDinnerDetailDataBean.setDinnerTimeList(tempTimes);
            alterDinnerTime(tempTimes);
        }
    }

    private ArrayList<CreateDinnerTimeBean> conversionData() {
        ArrayList<CreateDinnerTimeBean> createDinnerTimeBeans = new ArrayList<>();
        // Flattens each date -> times entry into one bean per time, so {D1: [a, b], D2: [c]}
        // yields three beans. Output order follows HashMap iteration, not date order, and a date
        // with an empty list adds none.
        Iterator<Map.Entry<String, ArrayList<String>>> iter = selectTimes.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ArrayList<String>> entry = iter.next();
            String key = entry.getKey();
            ArrayList<String> val = entry.getValue();
            for (String value : val) {
                CreateDinnerTimeBean createDinnerTimeBean = new CreateDinnerTimeBean();
                createDinnerTimeBean.setDate(key);
                createDinnerTimeBean.setTime(value);
                createDinnerTimeBeans.add(createDinnerTimeBean);
            }
        }
        return createDinnerTimeBeans;
    }

    public void alterDinnerTime(final ArrayList<CreateDinnerTimeBean> createDinnerTimeBeans) {
        StringBuffer strBuffer = new StringBuffer("https://api.dinner-app.example/mobile/api").append("/dinner/store/update/dinnerTime");
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        dataMap.put("dinnerTime", createDinnerTimeBeans);
        // Uses the object variant so the bean list can sit in the map next to the plain fields.
        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp delivers callbacks off the main thread, so dialog and toast work is
                // posted back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            // Only code 200 returns the bean with RESULT_OK and closes the screen.
                            // Other codes show the server message and keep the screen open, and a
                            // null parse result only dismisses the dialog.
                            if (200 == code) {
                                Intent intent = new Intent();
                                intent.putExtra("chefDinner", chefDinnerDetailDataBean);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request to the runtime, which it may ignore.
        System.gc();
    }
}
