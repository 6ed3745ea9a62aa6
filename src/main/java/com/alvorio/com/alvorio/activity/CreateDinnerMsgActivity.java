/*
 * Lets a chef edit an existing dinner's attributes and sends them to the server. The starting
 * values come from a ChefDinnerDetailDataBean passed in the launching Intent under "chefDinner".
 * Picker dialogs and edit fields change the activity's fields and the on-screen texts. The "next"
 * button checks every field in a fixed order and copies it into that same bean. It then posts the
 * values with OkHttp, and on code 200 returns the updated bean as the result before finishing. The
 * mode in dinnerType (2 = whole table, otherwise per person) decides which labels show, which bean
 * fields are used and which request keys are sent.
 */
package com.alvorio.com.alvorio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.Utils;
import com.zcw.togglebutton.ToggleButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerMsgActivity extends BaseActivity {


    private TextView dinnerPriceUnit;
    private RelativeLayout dinnerTableRel;
    private TextView dinnerMinTv;
    private TextView dinnerMaxTv;
    private TextView dinnerTypeTv;
    private EditText dinnerPriceEdt;
    private EditText dinnerTableNumEdt;
    private TextView dinnerTimeTv;
    private TextView dinnerDeadLineTv;
    private TextView dinnerTableMinTv;
    private TextView dinnerTableMaxTv;
    private TextView dinnerCookStyleTv;
    private TextView dinnerPrice;
    private ToggleButton appointmentTb;

    /**
     * Dinner mode: 2 means priced by whole table (the table-count row is shown). After initData,
     * any other value is stored as 1, meaning priced per person.
     */
    private int dinnerType;

    /**
     * Hours sent as dinnerEndOrderTime, matched by position to the entries of R.array.deadline_arr
     * in selectDeadLineType. The resource array must not have more than seven entries, or the
     * lookup runs past this array's end.
     */
    private int[] deadIndexs;
    /**
     * Sign-up deadline in hours before the dinner; zero or below is shown as "不限" in initData.
     */
    private int deadLine = -1;
    /**
     * 1 when the appointment toggle is on, 0 when off; sent as "preOrder".
     */
    private int preOrder = 0;

    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;
    /**
     * Id of the chosen cuisine, sent as "cookstyle"; the visible name lives only in
     * dinnerCookStyleTv.
     */
    private String cookStyleId;
    /**
     * Value sent to the server, which can differ from the label: the "3+" choice is stored as "3".
     */
    private String dinnerTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_msg);
        initView();
        initListener();
        showDinnerType();
        initData();
    }

    private void initView() {
        // The bean is required; every later step dereferences it without a null check.
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        dinnerType = chefDinnerDetailDataBean.getType();
        deadIndexs = new int[]{-1, 1, 2, 3, 6, 12, 24};

        dinnerPrice = (TextView) findViewById(R.id.dinner_price_tv);
        dinnerPriceUnit = (TextView) findViewById(R.id.dinner_price_unit_tv);
        dinnerTableRel = (RelativeLayout) findViewById(R.id.dinner_table_rel);
        dinnerMinTv = (TextView) findViewById(R.id.dinner_table_min_tv);
        dinnerMaxTv = (TextView) findViewById(R.id.dinner_table_max_tv);
        dinnerTypeTv = (TextView) findViewById(R.id.dinner_mode_text);
        dinnerPriceEdt = (EditText) findViewById(R.id.dinner_price_edt);
        dinnerTableNumEdt = (EditText) findViewById(R.id.dinner_table_edt);
        dinnerTimeTv = (TextView) findViewById(R.id.dinner_time_text);
        dinnerDeadLineTv = (TextView) findViewById(R.id.dinner_deadline_text);
        dinnerTableMinTv = (TextView) findViewById(R.id.dinner_table_min_text);
        dinnerTableMaxTv = (TextView) findViewById(R.id.dinner_table_max_text);
        dinnerCookStyleTv = (TextView) findViewById(R.id.dinner_style_text);
        appointmentTb = (ToggleButton) findViewById(R.id.dinner_appointment_btn);
    }

    private void initData() {
        // Type 2 reads the per-table person limits from minPerson/maxPerson and the table count
        // from maxCount. Per-person mode reads its limits from minCount/maxCount, so maxCount
        // means a table count in one mode and a person maximum in the other.
        if (2 == dinnerType) {
            dinnerTypeTv.setText("私房菜(按整桌)");
            dinnerTableMinTv.setText(chefDinnerDetailDataBean.getMinPerson());
            dinnerTableMaxTv.setText(chefDinnerDetailDataBean.getMaxPerson());
            dinnerTableNumEdt.setText(chefDinnerDetailDataBean.getMaxCount());
        } else {
            // Any type other than 2 is stored as 1, so that later comparisons and the request body
            // see only the two known modes.
            dinnerType = 1;
            dinnerTypeTv.setText("私厨(按位)");
            dinnerTableMinTv.setText(chefDinnerDetailDataBean.getMinCount());
            dinnerTableMaxTv.setText(chefDinnerDetailDataBean.getMaxCount());
        }
        String priceStr = chefDinnerDetailDataBean.getPrice();
        if (!TextUtils.isEmpty(priceStr)) {
            // A price of zero or less leaves the field blank so the chef must enter one: "0" gives
            // an empty field, "88.5" is shown as is.
            double price = Double.valueOf(priceStr);
            dinnerPriceEdt.setText(price > 0 ? chefDinnerDetailDataBean.getPrice() : "");
        }
        dinnerTime = chefDinnerDetailDataBean.getDinnerTime();
        if (!TextUtils.isEmpty(dinnerTime)) {
            Logger.e("dinnerTime", "" + dinnerTime);
            // The server value "3" is shown as "3+", the same label selectTimeType offers for its
            // last choice.
            dinnerTimeTv.setText("3".equals(dinnerTime) ? "3+" : dinnerTime);
        }
        dinnerCookStyleTv.setText(chefDinnerDetailDataBean.getCookstyleName());
        cookStyleId = chefDinnerDetailDataBean.getCookstyle();
        deadLine = chefDinnerDetailDataBean.getDinnerEndOrderTime();
        // For example, 6 shows "饭局开始前6小时", while 0 or -1 shows "不限".
        if (deadLine > 0) {
            dinnerDeadLineTv.setText("饭局开始前" + deadLine + "小时");
        } else {
            dinnerDeadLineTv.setText("不限");
        }
        preOrder = chefDinnerDetailDataBean.getPreOrder();
        if (preOrder > 0) {
            appointmentTb.setToggleOn();
        } else {
            appointmentTb.setToggleOff();
        }
    }

    private void initListener() {
        appointmentTb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Keeps preOrder in step with the switch; the value is only read when the request
                // is built.
                preOrder = on ? 1 : 0;
            }
        });
    }

    /**
     * Handles the clickable rows and the next button by view id. The keyboard is hidden first, so
     * a picker dialog does not open under it.
     */
    public void onClick(View view) {
        Utils.hideKeyBoard(getBaseContext(), dinnerTableNumEdt);
        switch (view.getId()) {
            case R.id.next_btn:
                alterDinnerMsgJudge();
                break;
            case R.id.dinner_mode_rel:
                selectDinnerType();
                break;
            case R.id.dinner_time_rel:
                selectTimeType();
                break;
            case R.id.dinner_deadline_rel:
                selectDeadLineType();
                break;
            case R.id.dinner_table_min_rel:
                selectPerPerson(true);
                break;
            case R.id.dinner_table_max_rel:
                selectPerPerson(false);
                break;
            case R.id.dinner_style_rel:
                selectCookStyle();
                break;
        }
    }

    /**
     * Checks in this order: price, table count (type 2 only), duration, deadline, minimum,
     * maximum, cuisine. The first empty one shows a toast and stops. Each value that passes is
     * written into the bean at once, so a failure later in the chain leaves the earlier fields of
     * the bean already changed.
     */
    private void alterDinnerMsgJudge() {
        chefDinnerDetailDataBean.setType(dinnerType);

        String price = dinnerPriceEdt.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            UIUtils.showToast(getBaseContext(), "价格不能不空", Toast.LENGTH_SHORT);
        } else {
            chefDinnerDetailDataBean.setPrice(price);
            String tableNum = dinnerTableNumEdt.getText().toString().trim();
            // The table count is needed and stored only in whole-table mode; in per-person mode
            // tableNum is passed along but not used by the request.
            if (2 == dinnerType) {
                if (TextUtils.isEmpty(tableNum)) {
                    UIUtils.showToast(getBaseContext(), "桌数不能为空", Toast.LENGTH_SHORT);
                    return;
                } else {
                    chefDinnerDetailDataBean.setMaxCount(tableNum);
                }
            }
            String dinnerTimeStr = dinnerTimeTv.getText().toString().trim();
            if (TextUtils.isEmpty(dinnerTimeStr)) {
                UIUtils.showToast(getBaseContext(), "饭局时长不能为空", Toast.LENGTH_SHORT);
            } else {
                // Stores the field dinnerTime, not the label just checked, so "3+" reaches the
                // bean as "3".
                chefDinnerDetailDataBean.setDinnerTime(dinnerTime);

                String deadLineStr = dinnerDeadLineTv.getText().toString().trim();
                if (TextUtils.isEmpty(deadLineStr)) {
                    UIUtils.showToast(getBaseContext(), "饭局截至时间不能为空", Toast.LENGTH_SHORT);
                } else {
                    chefDinnerDetailDataBean.setDinnerEndOrderTime(deadLine);

                    String tableMinNum = dinnerTableMinTv.getText().toString().trim();
                    if (TextUtils.isEmpty(tableMinNum)) {
                        UIUtils.showToast(getBaseContext(), "最小人数不能为空", Toast.LENGTH_SHORT);
                    } else {
                        String tableMaxNum = dinnerTableMaxTv.getText().toString().trim();
                        if (TextUtils.isEmpty(tableMaxNum)) {
                            UIUtils.showToast(getBaseContext(), "最大人数不能为空", Toast.LENGTH_SHORT);
                        } else {
                            // The same two labels map to per-table person limits in type 2 and to
                            // dinner-wide person limits otherwise, matching the fields initData
                            // read them from.
                            if (2 == dinnerType) {
                                chefDinnerDetailDataBean.setMinPerson(tableMinNum);
                                chefDinnerDetailDataBean.setMaxPerson(tableMaxNum);
                            } else {
                                chefDinnerDetailDataBean.setMinCount(tableMinNum);
                                chefDinnerDetailDataBean.setMaxCount(tableMaxNum);
                            }

                            String cookStyle = dinnerCookStyleTv.getText().toString();
                            if (TextUtils.isEmpty(cookStyle)) {
                                UIUtils.showToast(getBaseContext(), "相关菜系不能为空", Toast.LENGTH_SHORT);
                            } else {
                                chefDinnerDetailDataBean.setCookstyle(cookStyleId);
                                chefDinnerDetailDataBean.setCookstyleName(cookStyle);

                                alterDinnerTraffic(price, tableNum, tableMinNum, tableMaxNum);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新饭局属性
     */
    public void alterDinnerTraffic(String price, String tableNum, String tableMinNum, String tableMaxNum) {
        // The progress dialog opened here is closed on both the failure and the response path
        // inside the UI-thread runnables.
        showDialog("");

        StringBuffer strBuffer = new StringBuffer("https://api.app.example/mobile/api")
                .append("/dinner/store/update/dinnerAttribute");
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        dataMap.put("type", dinnerType);
        dataMap.put("preOrder", preOrder);
        dataMap.put("price", price);
        dataMap.put("dinnerTime", dinnerTime);
        dataMap.put("dinnerEndOrderTime", deadLine);
        // Keys change with the mode. In type 2 with a minimum of 2, a maximum of 8 and 3 tables,
        // the body carries minPerson "2", maxPerson "8" and maxCount "3". In per-person mode the
        // same inputs go out as minCount "2" and maxCount "8", with no table count.
        dataMap.put(2 == dinnerType ? "minPerson" : "minCount", tableMinNum);
        dataMap.put(2 == dinnerType ? "maxPerson" : "maxCount", tableMaxNum);
        dataMap.put("cookstyle", cookStyleId);
        if (2 == dinnerType) {
            dataMap.put("maxCount", tableNum);
        }

        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        // OkHttp calls these callbacks off the main thread, which is why every view change and
        // finish() is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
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
                // The body is parsed here on the background thread, and only the resulting bean is
                // handed to the UI runnable.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null result only closes the progress dialog; no message is shown and
                        // the screen stays open.
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (200 == code) {
                                Intent intent = new Intent();
                                // The caller gets back the same bean, already updated by
                                // alterDinnerMsgJudge, under the key it was launched with.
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

    /**
     * 显示饭局模式 私房菜 /私厨
     */
    private void showDinnerType() {
        // Only switches labels and the visibility of the table-count row; the values already in
        // the min, max and price fields are not cleared when the mode changes.
        if (2 == dinnerType) {
            dinnerTypeTv.setText("私房菜(按整桌)");
            dinnerTableRel.setVisibility(View.VISIBLE);
            dinnerMinTv.setText("每桌最小人数");
            dinnerMaxTv.setText("每桌最大人数");
            dinnerPrice.setText("每桌价");
            dinnerPriceUnit.setText("元/桌");
        } else {
            dinnerTypeTv.setText("私厨(按位)");
            dinnerTableRel.setVisibility(View.GONE);
            dinnerMinTv.setText("饭局最小人数");
            dinnerMaxTv.setText("饭局最大人数");
            dinnerPrice.setText("单人价");
            dinnerPriceUnit.setText("元/位");
        }
    }


    /**
     * 选择饭局模式 私房菜 /私厨
     */
    private void selectDinnerType() {
        final String[] dinnerTypes = new String[]{"私房菜(按整桌)", "私厨(按位)"};
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this))
                .setTitle("选择饭局模式")
                .setItems(dinnerTypes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // List position 0 is the whole-table mode (type 2) and position 1
                                // is per-person (type 1), following the order of dinnerTypes.
                                dinnerType = (0 == i ? 2 : 1);
                                showDinnerType();
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择饭局时长
     */
    private void selectTimeType() {
        final String[] times = new String[]{"1", "1.5", "2", "2.5", "3+"};
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this))
                .setTitle("选择饭局时长")
                .setItems(times,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // Choices "1" through "2.5" are stored as shown, while position 4
                                // ("3+") stores "3", which initData turns back into "3+" on the
                                // next load.
                                dinnerTime = (4 != i ? times[i] : "3");
                                dinnerTimeTv.setText(times[i]);
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择饭局每人数
     */
    private void selectPerPerson(final boolean isMin) {
        final String[] times = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this))
                .setTitle(isMin ? "选择最小人数" : "选择最大人数")
                .setItems(times,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // The new minimum is rejected only when it is greater than the
                                // current maximum; equal values are allowed. With the maximum at
                                // "4", choosing "6" shows a toast and leaves the minimum
                                // unchanged. With no maximum yet, any choice is taken.
                                if (isMin) {
                                    String max = dinnerTableMaxTv.getText().toString();
                                    if (!TextUtils.isEmpty(max)
                                            && Integer.valueOf(times[i]) > Integer.valueOf(max)) {
                                        UIUtils.showToast(getBaseContext(), "最小人数小于最大人数", Toast.LENGTH_SHORT);
                                    } else {
                                        dinnerTableMinTv.setText(times[i]);
                                    }
                                } else {
                                    // The same check the other way: with the minimum at "5",
                                    // picking a maximum of "3" is refused, while "5" or more is
                                    // accepted.
                                    String min = dinnerTableMinTv.getText().toString();
                                    if (!TextUtils.isEmpty(min)
                                            && Integer.valueOf(times[i]) < Integer.valueOf(min)) {
                                        UIUtils.showToast(getBaseContext(), "最大人数小于最小人数",
                                                Toast.LENGTH_SHORT);
                                    } else {
                                        dinnerTableMaxTv.setText(times[i]);
                                    }
                                }
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择报名截至时间
     */
    private void selectDeadLineType() {
        final String[] deadlines = getResources().getStringArray(R.array.deadline_arr);
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this))
                .setTitle("选择报名截止时间")
                .setItems(deadlines,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // For example, picking position 4 stores deadIndexs[4], which is 6
                                // hours, while the label shows the resource string at that
                                // position.
                                dinnerDeadLineTv.setText(deadlines[i]);
                                deadLine = deadIndexs[i];
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择相关菜系
     */
    private void selectCookStyle() {
        // The list is built synchronously, so the progress dialog is closed again in the same call
        // before the picker opens.
        showDialog("");
        final ArrayList<AmenitieBean> tCookStyles = new ArrayList<>();
        ArrayList<AmenitieBean> tempCookStyles = chefDinnerDetailDataBean.getCookstyleList();
        // When the bean brings no cuisine list, the eight built-in cuisines are offered instead.
        if (tempCookStyles == null || tempCookStyles.size() == 0) {
            tCookStyles.addAll(getDefaultCookStyles()); // 默认
        } else {
            tCookStyles.addAll(tempCookStyles);
        }

        dismissDialog();
        final String[] cookStyles = getCookStyleArr(tCookStyles);

        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this))
                .setTitle("选择菜系")
                .setItems(cookStyles,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // Position i indexes both the list and the name array, which
                                // getCookStyleArr builds in the same order, so the id and the
                                // label stay paired.
                                cookStyleId = tCookStyles.get(i).getId();
                                dinnerCookStyleTv.setText(cookStyles[i]);
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Builds a fresh list each call of eight cuisines with ids "1" through "8", in the order they
     * appear in the picker.
     */
    private ArrayList<AmenitieBean> getDefaultCookStyles() {
        ArrayList<AmenitieBean> amenitieBeans = new ArrayList<>();
        AmenitieBean amenitieBean = new AmenitieBean();
        amenitieBean.setId("1");
        amenitieBean.setName("中国料理");
        amenitieBeans.add(amenitieBean);
        AmenitieBean amenitieBean1 = new AmenitieBean();
        amenitieBean1.setId("2");
        amenitieBean1.setName("日本料理");
        amenitieBeans.add(amenitieBean1);
        AmenitieBean amenitieBean2 = new AmenitieBean();
        amenitieBean2.setId("3");
        amenitieBean2.setName("韩国料理");
        amenitieBeans.add(amenitieBean2);
        AmenitieBean amenitieBean3 = new AmenitieBean();
        amenitieBean3.setId("4");
        amenitieBean3.setName("东南亚菜系");
        amenitieBeans.add(amenitieBean3);
        AmenitieBean amenitieBean4 = new AmenitieBean();
        amenitieBean4.setId("5");
        amenitieBean4.setName("西式正餐");
        amenitieBeans.add(amenitieBean4);
        AmenitieBean amenitieBean5 = new AmenitieBean();
        amenitieBean5.setId("6");
        amenitieBean5.setName("西式甜点");
        amenitieBeans.add(amenitieBean5);
        AmenitieBean amenitieBean6 = new AmenitieBean();
        amenitieBean6.setId("7");
        amenitieBean6.setName("融合菜");
        amenitieBeans.add(amenitieBean6);
        AmenitieBean amenitieBean7 = new AmenitieBean();
        amenitieBean7.setId("8");
        amenitieBean7.setName("创意菜");
        amenitieBeans.add(amenitieBean7);

        return amenitieBeans;
    }

    /**
     * Copies each name at the same index as its bean; an empty list gives an empty array and so an
     * empty dialog list.
     */
    private String[] getCookStyleArr(ArrayList<AmenitieBean> cookStyles) {
        int cookStyleSize = cookStyles.size();
        String[] cookStyleArr = new String[cookStyles.size()];
        for (int i = 0; i < cookStyleSize; i++) {
            cookStyleArr[i] = cookStyles.get(i).getName();
        }
        return cookStyleArr;
    }
}
