/*
 * Shows a private-custom dinner booking form for one cook and theme, taking the cook id, minimum
 * party size, price and theme title from the launching intent. onCreate finds the views, binds the
 * toggle and retry listeners, then posts a request whose callback holds this activity and supplies
 * the dinner types in baseInfo. Start and end times come back from a time-picker activity through
 * onActivityResult. The toggle switches between one start-to-end range and a start day with
 * several time slots. onClick validates with checkInput before commitOrder posts the order.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBean;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.CustomDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主题定制 - 私人定制
 */
public class ThemePrivateCustomActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private NoScrollGridView dinnerTypeGridView;
    private CommonAdapter<PrivateCustomBaseInfoDataBean> dinnerTypeAdapter;
    private TextView personNumText;
    private ToggleButton timeToggle;
    Button startTimeButton;
    Button endTimeButton;
    TextView timeCenterText;
    PrivateCustomBaseInfoBean baseInfo;
    private EditText remarkEditText;

    LoadingLayout loadingLayout;

    /**
     * Index into baseInfo.getDinnerType(); -1 means no type is chosen, and checkInput refuses to
     * submit in that state.
     */
    int selectedDinnerType = -1;
    private int personCount;
    private int minCount;
    private String price;
    /**
     * Time-of-day strings returned by the picker in multi-slot mode; buildSubSelectTimes joins
     * each one to the start day.
     */
    private ArrayList<String> subSelectTimes;
    private String cookerId;
    /**
     * Appended to every submitted remark so the order carries the theme title, even when the user
     * leaves the remark empty.
     */
    private String themeSuffix;
    private Button minusButton;
    private Button addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_private_custom);

        initViews();

        // 绑定监听事件
        bindListeners();

        loadBaseInfo();
    }

    private void initViews() {
        cookerId = getIntent().getStringExtra("cookerId");
        minCount = getIntent().getIntExtra("minCount", 0);
        price = getIntent().getStringExtra("price");
        // The party size starts at the minimum passed in by the caller, and the minus button stops
        // it from going lower.
        personCount = minCount;
        themeSuffix = "（主题：" + getIntent().getStringExtra("title") + "）";

        ((TextView)findViewById(R.id.title)).setText("私人定制");

        loadingLayout = (LoadingLayout)findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);

        dinnerTypeGridView = (NoScrollGridView)findViewById(R.id.pc_dinner_type_gv);
        minusButton = (Button)findViewById(R.id.pc_person_minus_btn);
        addButton = (Button)findViewById(R.id.pc_person_add_btn);
        personNumText = (TextView)findViewById(R.id.pc_person_num_tv);
        timeToggle = (ToggleButton)findViewById(R.id.pc_time_tb);
        startTimeButton = (Button)findViewById(R.id.start_time_btn);
        endTimeButton = (Button)findViewById(R.id.end_time_btn);
        timeCenterText = (TextView)findViewById(R.id.time_center_str);
        remarkEditText = (EditText)findViewById(R.id.pc_additional);

        // Disabled at first because personCount equals minCount here.
        minusButton.setEnabled(false);
        personNumText.setText("" + personCount);
        // Putting focus on the count label keeps the remark EditText from taking initial focus.
        personNumText.setFocusableInTouchMode(true);
        personNumText.requestFocus();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.start_time_btn:
                // Request code 0 marks a start-time pick. When the toggle is on, type 2 is sent
                // with the slots already chosen, so the picker can offer several slots for one
                // day.
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerSelectTimeActivity.class).putExtra("selectTimeType", timeToggle.getToggleOn() ? 2 : 1).putExtra("selectTime", startTimeButton.getText().toString().trim()).putStringArrayListExtra("subSelectTimes", subSelectTimes), 0);
                break;

            case R.id.end_time_btn:
                // Request code 1 marks an end-time pick, always of type 1, since multi-slot mode
                // has no end time.
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerSelectTimeActivity.class).putExtra("selectTimeType", 1).putExtra("selectTime", endTimeButton.getText().toString().trim()), 1);
                break;

            // With minCount 2: add raises the count to 3 and enables minus, then minus brings it
            // back to 2 and disables itself again. The add button has no upper limit in this
            // class.
            case R.id.pc_person_minus_btn:
                --personCount;
                addButton.setEnabled(true);
                personNumText.setText("" + personCount);
                if (personCount == minCount) {
                    minusButton.setEnabled(false);
                }
                break;

            case R.id.pc_person_add_btn:
                ++personCount;
                personNumText.setText("" + personCount);
                minusButton.setEnabled(true);
                break;

            case R.id.commit_btn:
                if (checkInput()) {
                    commitOrder();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it or by the back key, so it closes only
     * through the listener on its OK button.
     */
    final void showSuccessDialog() {
        final CustomDialog dialog = new CustomDialog(this, 360, 270, R.layout.view_dialog_custom_success, R.style.Theme_dialog);
        Button okButton = (Button)dialog.findViewById(R.id.custom_ok_confirm_btn);
        okButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * In multi-slot mode only the start day is required. In range mode both ends must be filled. A
     * dinner type must be chosen in either mode.
     */
    private boolean checkInput() {
        if(timeToggle.getToggleOn()) {
            if (TextUtils.isEmpty(startTimeButton.getText().toString().trim())) {
                ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局时间", Toast.LENGTH_SHORT);
                return false;
            }
        } else{
            if (TextUtils.isEmpty(startTimeButton.getText().toString().trim()) || TextUtils.isEmpty(endTimeButton.getText().toString().trim())) {
                ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局开始和结束时间", Toast.LENGTH_SHORT);
                return false;
            }
        }
        if (selectedDinnerType == -1) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局类型", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    private void bindListeners() {
        timeToggle.setOnToggleChanged(new CustomDayToggleListener2(this));
        loadingLayout.setRetryListener(new CustomRetryListener2(this));
    }

    final void loadBaseInfo() {
        // The request body is an empty map, and PrivateCustomInfoCallback2 handles the result.
        StringBuffer sb = new StringBuffer("https://api.dinnerhost.example/mobile/api").append("/customMade/baseInfo");
        final HashMap<String, String> infoMap = new HashMap<>();
        HttpUtils.postEncodedMap(sb.toString(), infoMap).enqueue(new PrivateCustomInfoCallback2(this));
    }

    // 显示饭局类型
    final void showDinnerTypes() {
        loadingLayout.setLoading(false);
        final List<PrivateCustomBaseInfoDataBean> dinnerTypes = baseInfo.getDinnerType();
        if (dinnerTypes != null && dinnerTypes.size() > 0) {
            dinnerTypeAdapter = new DinnerTypeAdapter2(this, this, R.layout.item_private_custom_dinner_type, dinnerTypes);
            dinnerTypeGridView.setAdapter(dinnerTypeAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 0) {
                // A new start time is kept only if AppUtils.isNotAfter accepts it against the
                // current end text; otherwise the old value stays and a toast tells the user that
                // start must not be after end.
                if (AppUtils.isNotAfter(data.getStringExtra("selectData"), endTimeButton.getText().toString().trim())) {
                    startTimeButton.setText(data.getStringExtra("selectData"));
                    if (timeToggle.getToggleOn()) {
                        // The slots are replaced only in multi-slot mode, so slots from a
                        // range-mode pick are never stored.
                        subSelectTimes = data.getStringArrayListExtra("subSelectData");
                    }
                } else {
                    ToastUtils.showToast(MyApplication.getInstance(), "开始时间要小于或者等于结束时间", Toast.LENGTH_SHORT);
                }
            } else {
                // The same ordering check, applied to a newly picked end time against the current
                // start.
                if (AppUtils.isNotAfter(startTimeButton.getText().toString().trim(), data.getStringExtra("selectData"))) {
                    endTimeButton.setText(data.getStringExtra("selectData"));
                } else {
                    ToastUtils.showToast(MyApplication.getInstance(), "开始时间要小于或者等于结束时间", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private void commitOrder() {
        // Nothing is sent unless AppUtils.checkLoginOrPrompt approves, which keeps the token read
        // below tied to a login check.
        if (AppUtils.checkLoginOrPrompt(ThemePrivateCustomActivity.this)) {
            showLoading("");

            StringBuffer sb = new StringBuffer("https://api.dinnerhost.example/mobile/apiv2").append("/customMade/addByCookerId");
            HashMap<String, Object> infoMap = new HashMap<>();
            infoMap.put("token", MyApplication.getInstance().getToken());

            // Multi-slot mode sends only a timefrom list of full timestamps and no timeto. Range
            // mode sends one-element timefrom and timeto lists.
            if (timeToggle.getToggleOn()) {
                infoMap.put("timefrom", buildSubSelectTimes());
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(startTimeButton.getText().toString().trim());
                infoMap.put("timefrom", list);
                list = new ArrayList<>();
                list.add(endTimeButton.getText().toString().trim());
                infoMap.put("timeto", list);
            }
            // The same price fills both bounds, so the range sent to the server has zero width.
            infoMap.put("minPrice", price);
            infoMap.put("maxPrice", price);
            infoMap.put("orderCount", ("" + personCount));
            // selectedDinnerType is used as a list index here, which is why checkInput rejects -1
            // first.
            infoMap.put("dinnerType", baseInfo.getDinnerType().get(selectedDinnerType).getId());
            infoMap.put("cookerId", cookerId);
            // These values match the selectTimeType sent to the picker: 2 for slots, 1 for a
            // range.
            infoMap.put("timeType", timeToggle.getToggleOn() ? 2 : 1);
            String remark = remarkEditText.getText().toString().trim();
            // An empty remark becomes just the theme suffix; a remark of "no spice" becomes "no
            // spice（主题：title）".
            infoMap.put("remark", TextUtils.isEmpty(remark) ? themeSuffix : remark + themeSuffix);

            HttpUtils.postObjectMap(sb.toString(), infoMap).enqueue(new PrivateCustomSubmitCallback(this));
        }
    }

    /**
     * Each slot is joined to the start day and seconds are added, so day D with slot "18:30"
     * becomes "D 18:30:00". The order of the stored slot list is kept.
     */
    private ArrayList<String> buildSubSelectTimes() {
        ArrayList<String> subSelectTimes2 = new ArrayList<>();
        String startDay = startTimeButton.getText().toString().trim();
        for (String subSelectTime : subSelectTimes) {
            subSelectTimes2.add(startDay + " " + subSelectTime + ":00");
        }
        return subSelectTimes2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
