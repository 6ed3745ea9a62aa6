/*
 * Edits the settings of an existing dinner and posts them to the server: mode, price, table count,
 * duration, order deadline, person range, cuisine and the pre-order flag. A
 * ChefDinnerDetailDataBean arrives as the "chefDinner" intent extra, and onCreate copies its
 * values into the views. Click handlers open pick-lists, and each list's listener is given this
 * activity. The next button runs validateAndSubmit, which copies view text back into the bean
 * before submitDinner builds the request map. The fields dinnerType, dinnerTime, endOrderTime,
 * preOrder and cookstyleId carry the chosen values between these steps.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerMsgActivity extends BaseSwipeBackActivity {
    TextView timeText;
    TextView deadlineText;
    TextView minCountText;
    TextView maxCountText;
    TextView styleText;
    private RelativeLayout tableLayout;
    private TextView tableMinText;
    private TextView tableMaxText;
    private TextView modeText;
    private TextView priceText;
    private TextView priceUnitText;
    private EditText priceEdit;
    private EditText tableEdit;
    private ToggleButton preOrderToggle;
    /** 饭局类型 */
    int dinnerType;
    int[] endTimeOptions;
    ChefDinnerDetailDataBean dinnerDetail;
    /** 厨师相关菜系id */
    String cookstyleId;
    /**
     * Duration as taken from the bean. validateAndSubmit and submitDinner send this field, not the
     * text shown in timeText, so a stored "3" goes out as "3" although the label shows "3+".
     */
    String dinnerTime;
    /**
     * Hours before the start at which ordering closes. A value of 0 or less is shown as unlimited.
     */
    int endOrderTime = 0;
    /**
     * A value above zero means pre-order is on. It is sent unchanged as "preOrder".
     */
    int preOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_msg);
        // The order matters: views must be found before listeners attach. updateModeView then lays
        // out the labels from the raw type, and bindDinnerData fills the values.
        initViews();
        initListeners();
        updateModeView();
        bindDinnerData();
    }

    private void initViews() {
        // The "chefDinner" extra is required: if it is missing, the cast gives null and getType
        // throws.
        dinnerDetail = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        dinnerType = dinnerDetail.getType();
        endTimeOptions = new int[]{0, 1, 2, 3, 6, 12, 24};
        priceText = (TextView) findViewById(R.id.dinner_price_tv);
        priceUnitText = (TextView) findViewById(R.id.dinner_price_unit_tv);
        tableLayout = (RelativeLayout) findViewById(R.id.dinner_table_rel);
        tableMinText = (TextView) findViewById(R.id.dinner_table_min_tv);
        tableMaxText = (TextView) findViewById(R.id.dinner_table_max_tv);
        modeText = (TextView) findViewById(R.id.dinner_mode_text);
        priceEdit = (EditText) findViewById(R.id.dinner_price_edt);
        tableEdit = (EditText) findViewById(R.id.dinner_table_edt);
        timeText = (TextView) findViewById(R.id.dinner_time_text);
        deadlineText = (TextView) findViewById(R.id.dinner_deadline_text);
        minCountText = (TextView) findViewById(R.id.dinner_table_min_text);
        maxCountText = (TextView) findViewById(R.id.dinner_table_max_text);
        styleText = (TextView) findViewById(R.id.dinner_style_text);
        preOrderToggle = (ToggleButton) findViewById(R.id.dinner_appointment_btn);
    }

    private void bindDinnerData() {
        // In type 2, minPerson and maxPerson are the per-table limits and maxCount is the table
        // number. Other types use minCount and maxCount as the dinner's person limits.
        if (2 == dinnerType) {
            modeText.setText("私房菜(按整桌)");
            minCountText.setText(dinnerDetail.getMinPerson());
            maxCountText.setText(dinnerDetail.getMaxPerson());
            tableEdit.setText(dinnerDetail.getMaxCount());
        } else {
            // Values other than 2 are folded into 1, so later checks only need to test for 2.
            dinnerType = 1;
            modeText.setText("私厨(按位)");
            minCountText.setText(dinnerDetail.getMinCount());
            maxCountText.setText(dinnerDetail.getMaxCount());
        }
        // 价格
        String price = dinnerDetail.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // Double.valueOf throws NumberFormatException on text that is not numeric. For
            // example, a price of "88" is shown, while "0" or a negative price leaves the field
            // empty.
            double v = Double.valueOf(price);
            priceEdit.setText(v > 0 ? dinnerDetail.getPrice() : "");
        }
        // 饭局时长
        dinnerTime = dinnerDetail.getDinnerTime();
        if (!TextUtils.isEmpty(dinnerTime)) {
            Logger.e("dinnerTime", "" + dinnerTime);
            // A stored "3" is shown as "3+", matching the last option offered by showTimeDialog.
            timeText.setText("3".equals(dinnerTime) ? "3+" : dinnerTime);
        }
        // 菜系
        styleText.setText(dinnerDetail.getCookstyleName());
        cookstyleId = dinnerDetail.getCookstyle();
        // 截至时间
        endOrderTime = dinnerDetail.getDinnerEndOrderTime();
        // For example, 6 shows "饭局开始前6小时", and 0 shows "不限".
        if (endOrderTime > 0)
            deadlineText.setText("饭局开始前" + endOrderTime + "小时");
        else
            deadlineText.setText("不限");
        // 预约制
        preOrder = dinnerDetail.getPreOrder();
        if (preOrder > 0) preOrderToggle.setToggleOn();
        else preOrderToggle.setToggleOff();
    }

    private void initListeners() {
        preOrderToggle.setOnToggleChanged(new DinnerMsgToggleListener(this));
    }

    public void onClick(View v) {
//        隐藏键盘
        AppUtils.hideKeyboard(getBaseContext(), tableEdit);
        // The keyboard is hidden for every click, including ids not handled below.
        switch (v.getId()) {
            case R.id.next_btn://下一步
                validateAndSubmit();
                break;
            case R.id.dinner_mode_rel://饭局模式
                showModeDialog();
                break;
            case R.id.dinner_time_rel://饭局时长
                showTimeDialog();
                break;
            case R.id.dinner_deadline_rel://截止时间
                showDeadlineDialog();
                break;
            case R.id.dinner_table_min_rel://人数选择
                showPersonDialog(true);
                break;
            case R.id.dinner_table_max_rel://人数选择
                showPersonDialog(false);
                break;
            case R.id.dinner_style_rel://菜系选择
                showCookstyleDialog();
                break;
        }
    }

    /** 下一步验证是否完整，完整才可以提交饭局 */
    private void validateAndSubmit() {
        // The bean is updated step by step. When a later check fails and returns, the setters
        // already applied stay on dinnerDetail.
        dinnerDetail.setType(dinnerType);//饭局的模式
        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(MyApplication.getInstance(), "价格不能不空", Toast.LENGTH_SHORT);
            return;
        } else dinnerDetail.setPrice(price);
        String table = tableEdit.getText().toString().trim();
        if (2 == dinnerType) {
            if (TextUtils.isEmpty(table)) {
                ToastUtils.showToast(MyApplication.getInstance(), "桌数不能为空", Toast.LENGTH_SHORT);
                return;
            } else dinnerDetail.setMaxCount(table);
        }
        // This local variable shadows the field. The emptiness check reads the label, but the
        // value stored is the field this.dinnerTime.
        String dinnerTime = timeText.getText().toString().trim();
        if (TextUtils.isEmpty(dinnerTime)) {
            ToastUtils.showToast(MyApplication.getInstance(), "饭局时长不能为空", Toast.LENGTH_SHORT);
            return;
        } else dinnerDetail.setDinnerTime(this.dinnerTime);
        String endTime = deadlineText.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showToast(MyApplication.getInstance(), "饭局截至时间不能为空", Toast.LENGTH_SHORT);
            return;
        } else {
            dinnerDetail.setDinnerEndOrderTime(endOrderTime);
        }
        String min = minCountText.getText().toString().trim();
        if (TextUtils.isEmpty(min)) {
            ToastUtils.showToast(MyApplication.getInstance(), "最小人数不能为空", Toast.LENGTH_SHORT);
            return;
        }
        String max = maxCountText.getText().toString().trim();
        if (TextUtils.isEmpty(max)) {
            ToastUtils.showToast(MyApplication.getInstance(), "最大人数不能为空", Toast.LENGTH_SHORT);
            return;
        } else {
            // Which setters are used depends on the mode, mirroring how bindDinnerData read the
            // same bean fields.
            if (2 == dinnerType) {
                dinnerDetail.setMinPerson(min);
                dinnerDetail.setMaxPerson(max);
            } else {
                dinnerDetail.setMinCount(min);
                dinnerDetail.setMaxCount(max);
            }
        }
        String style = styleText.getText().toString();
        if (TextUtils.isEmpty(style)) {
            ToastUtils.showToast(MyApplication.getInstance(), "相关菜系不能为空", Toast.LENGTH_SHORT);
            return;
        } else {
            dinnerDetail.setCookstyle(cookstyleId);
            dinnerDetail.setCookstyleName(style);
        }
        // Empty fields have been rejected above; table is only checked for type 2 and may be empty
        // otherwise.
        submitDinner(price, table, min, max);
    }

    public void submitDinner(String trim, String trim1, String min, String max) {
        // When the user is not logged in, nothing is sent and no loading indicator is shown.
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("");
            StringBuffer buffer = new StringBuffer("https://api.dinnerapp.example/mobile/api");
            buffer.append("/dinner/store/update/dinnerAttribute");
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", MyApplication.getInstance().getToken());
            map.put("dinnerId", dinnerDetail.getId());//    自己的ID用
            map.put("type", dinnerType);//          饭局模式
            map.put("preOrder", preOrder);//       是否开启预约
            map.put("price", trim);//              价格
            map.put("dinnerTime", dinnerTime);//        饭局时长
            map.put("dinnerEndOrderTime", endOrderTime);// 截止时间
            // 最小人数 私厨（最小最大人数）
            map.put((2 == dinnerType) ? "minPerson" : "minCount", min);
            // 最大人数 私厨（最小最大人数）
            map.put((2 == dinnerType) ? "maxPerson" : "maxCount", max);
            // 相关菜系
            map.put("cookstyle", cookstyleId);
            // In type 2, "maxCount" carries the table count, while the person limit went into
            // "maxPerson"; in type 1, "maxCount" is the person limit put above. Example: type 2
            // with min 2, max 8 and table 3 sends minPerson=2, maxPerson=8, maxCount=3.
            if (2 == dinnerType)
                map.put("maxCount", trim1);//用于私房菜的预定桌数
            // The request runs asynchronously. The loading indicator shown above is not dismissed
            // in this method, and the callback receives this activity.
            HttpUtils.postObjectMap(buffer.toString(), map).enqueue(new CreateDinnerMsgCallback(this));
        }
    }

    /**
     * 更新饭局模型
     */
    final void updateModeView() {
        // Only the value 2 gets the per-table labels; any other value gets the per-person layout.
        if (2 == dinnerType) {
            modeText.setText("私房菜(按整桌)");
            // The table-count row is visible only in the per-table mode, which is also the only
            // mode where validateAndSubmit requires a table count.
            tableLayout.setVisibility(View.VISIBLE);
            tableMinText.setText("每桌最小人数");
            tableMaxText.setText("每桌最大人数");
            priceText.setText("每桌价");
            priceUnitText.setText("元/桌");
        } else {
            modeText.setText("私厨(按位)");
            tableLayout.setVisibility(View.GONE);
            tableMinText.setText("饭局最小人数");
            tableMaxText.setText("饭局最大人数");
            priceText.setText("单人价");
            priceUnitText.setText("元/位");
        }
    }

    // 饭局类型点击
    private void showModeDialog() {
        // The list order is what the listener sees as an index: the per-table mode comes first and
        // the per-person mode second.
        String[] dinnerModes = new String[]{"私房菜(按整桌)", "私厨(按位)"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        AlertDialog mAlertDialog = builder.setTitle("选择饭局模式").setItems(dinnerModes, new CreateDinnerTypeClickListener(this)).setNegativeButton("取消", null).create();
        // The dialog is created here and handed to AppUtils.tintDialog with the main colour.
        AppUtils.tintDialog(mAlertDialog, getResources().getColor(R.color.main_color));
    }

    // 饭局时长
    private void showTimeDialog() {
        final String[] items = {"1", "1.5", "2", "2.5", "3+"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        AlertDialog mAlertDialog = builder.setTitle("选择饭局时长").setItems(items, new CreateDinnerOptionClickListener(this, items)).setNegativeButton("取消", null).create();
        AppUtils.tintDialog(mAlertDialog, getResources().getColor(R.color.main_color));
    }

    // 人数点击
    private void showPersonDialog(final boolean isMin) {
        // Fifteen choices, "1" to "15". The listener also receives isMin, so one dialog serves
        // both the minimum and the maximum.
        final String[] items = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        AlertDialog mAlertDialog = builder.setTitle(isMin ? "选择最小人数" : "选择最大人数").setItems(items, new PeopleCountPickerListener(this, isMin, items)).setNegativeButton("取消", null).create();
        AppUtils.tintDialog(mAlertDialog, getResources().getColor(R.color.main_color));
    }

    // 截至时间
    private void showDeadlineDialog() {
        // The options come from the deadline_arr resource, not from a list in code.
        final String[] items = getResources().getStringArray(R.array.deadline_arr);
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        AlertDialog mAlertDialog = builder.setTitle("选择报名截止时间").setItems(items, new CreateDinnerSelectListener(this, items)).setNegativeButton("取消", null).create();
        AppUtils.tintDialog(mAlertDialog, getResources().getColor(R.color.main_color));
    }

    // 菜系选择
    private void showCookstyleDialog() {
        showLoading("");
        ArrayList<AmenitieBean> cookstyles = new ArrayList<>();
        // 先获取网络的选择，没有就用默认的
        ArrayList<AmenitieBean> tmpStyle = dinnerDetail.getCookstyleList();
        // The server-supplied cuisine list is used when it has entries; otherwise the built-in
        // defaults are used.
        if (tmpStyle == null || 0 == tmpStyle.size()) {
            cookstyles.addAll(getDefaultCookstyles());
        } else cookstyles.addAll(tmpStyle);
        // Building the list is synchronous, so the loading indicator is dismissed right away.
        dismissLoading();
        // The names keep the list order, so a tapped index i in the dialog refers to
        // cookstyles.get(i), which is why the listener is given both.
        final String[] items = getCookstyleNames(cookstyles);
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        AlertDialog mAlertDialog = builder.setTitle("选择菜系").setItems(items, new AmenityPickerListener(this, cookstyles, items)).setNegativeButton("取消", null).create();
        AppUtils.tintDialog(mAlertDialog, getResources().getColor(R.color.main_color));
    }

    /**
     * Fallback list of eight cuisines with ids "1" to "8", in the order shown in the dialog.
     */
    private ArrayList<AmenitieBean> getDefaultCookstyles() {
        ArrayList<AmenitieBean> cookstyles = new ArrayList<>();

        AmenitieBean as1 = new AmenitieBean();
        as1.setId("1");
        as1.setName("中国料理");
        cookstyles.add(as1);

        AmenitieBean as2 = new AmenitieBean();
        as2.setId("2");
        as2.setName("日本料理");
        cookstyles.add(as2);

        AmenitieBean as3 = new AmenitieBean();
        as3.setId("3");
        as3.setName("韩国料理");
        cookstyles.add(as3);

        AmenitieBean as4 = new AmenitieBean();
        as4.setId("4");
        as4.setName("东南亚菜系");
        cookstyles.add(as4);

        AmenitieBean as5 = new AmenitieBean();
        as5.setId("5");
        as5.setName("西式正餐");
        cookstyles.add(as5);

        AmenitieBean as6 = new AmenitieBean();
        as6.setId("6");
        as6.setName("西式甜点");
        cookstyles.add(as6);

        AmenitieBean as7 = new AmenitieBean();
        as7.setId("7");
        as7.setName("融合菜");
        cookstyles.add(as7);

        AmenitieBean as8 = new AmenitieBean();
        as8.setId("8");
        as8.setName("创意菜");
        cookstyles.add(as8);
        return cookstyles;
    }

    /**
     * An empty list gives an empty array, so the dialog then shows no items.
     */
    private String[] getCookstyleNames(ArrayList<AmenitieBean> cookstyles) {
        final int length = cookstyles.size();
        String items[] = new String[cookstyles.size()];
        for (int i = 0; i < length; i++) {
            items[i] = cookstyles.get(i).getName();
        }
        return items;
    }
}
