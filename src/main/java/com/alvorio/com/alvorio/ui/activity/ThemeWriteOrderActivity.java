/*
 * Lets the user book a theme dinner: choose a party size within the dinner's bounds, a date and
 * time slot from the open times passed in the Intent, an optional promo code and a remark, then
 * submit. onCreate binds the views, reads the dinner and its open times, fills the labels, builds
 * a date-to-slots map for a two-wheel picker dialog, and creates the presenter. Any change in
 * party size drops the applied promo and recomputes the total locally. Promo checks and order
 * creation go through the presenter, which answers through the ThemeDinnerView callbacks. Promo
 * items posted on EventBus are applied while the activity is registered, from initData until
 * onDestroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.ThemeWriteOrderApi;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBean;
import com.alvorio.com.alvorio.presenter.ThemeWriteOrderPresenter;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.ThemeDinnerView;
import com.alvorio.com.alvorio.widget.wheel.OnWheelChangedListener;
import com.alvorio.com.alvorio.widget.wheel.WheelView;
import com.alvorio.com.alvorio.widget.wheel.adapter.ListWheelAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ThemeWriteOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener, ThemeDinnerView, OnWheelChangedListener {
    @Bind(R.id.btn_order_add)
    Button orderAddBtn;
    @Bind(R.id.btn_order_cut)
    Button ordercutBtn;
    @Bind(R.id.order_time)
    TextView orderTimeTv;
    @Bind(R.id.order_person_num)
    TextView orderPersonNum;
    @Bind(R.id.order_remarks)
    EditText orderRemarksEdt;
    @Bind(R.id.tv_orderDinnerName)
    TextView tv_orderDinnerName;
    @Bind(R.id.tv_orderDinnerAddress)
    TextView tv_orderDinnerAddress;
    @Bind(R.id.tv_orderDinnerPrice)
    TextView tv_orderDinnerPrice;
    @Bind(R.id.tv_orderCountPrice)
    TextView tv_orderCountPrice;
    @Bind(R.id.tv_orderPromoCode)
    TextView tv_orderPromoCode;
    @Bind(R.id.tv_per_num)
    TextView perNumTv;
    @Bind(R.id.fl_order_code)
    FrameLayout fl_order_code;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.share)
    ImageView share;

    /**
     * Maps each date label to its time-slot labels, in the order the dates first appear in
     * formattedTimes.
     */
    private HashMap<String, ArrayList<String>> timesByDate;
    /**
     * Raw time strings from the Intent; selectedTime is always taken from this list.
     */
    private ArrayList<String> openTimes;
    /**
     * Display labels that match openTimes index for index, so a label's position gives back its
     * raw time.
     */
    private ArrayList<String> formattedTimes;

    private WheelView dataWheel, timeWheel;
    private Dialog timeDialog;

    private int personCount, minPeopleCount, maxPeopleCount;
    /**
     * promoCode is sent with the order, so it is cleared whenever the price it was checked against
     * changes.
     */
    private String promoCode, selectedTime;
    private String defaultText = "";

    private Call pendingCall;

    /**
     * Date labels from timesByDate in reverse order; the date wheel's positions index into this
     * list.
     */
    private List<Object> dateList;

    private ChefThemeDinner chefThemeDinner;
    private ThemeWriteOrderApi orderApi;
    private ThemeWriteOrderPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_write_order);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Registers with EventBus first so promo events can arrive. Intent data must load before
     * bindDinnerInfo, which reads chefThemeDinner and openTimes.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        loadIntentData();
        bindDinnerInfo();
        bindRemarkWatcher();
        orderApi = (ThemeWriteOrderApi) ApiFactory.create2(ThemeWriteOrderApi.class, "");
        orderPresenter = new ThemeWriteOrderPresenter(orderApi, this);
    }

    private void loadIntentData() {
        chefThemeDinner = (ChefThemeDinner) getIntent().getSerializableExtra("chefThemeDinner");
        openTimes = getIntent().getStringArrayListExtra("openTimes");
        title.setText("");
    }

    /**
     * When maxPeopleCount is positive, the count starts at minPeopleCount whatever the first check
     * decided; if min equals max, the add button is disabled from the start.
     */
    private void bindDinnerInfo() {

        promoCode = "";
        maxPeopleCount = chefThemeDinner.getMaxPeopleCount();
        minPeopleCount = chefThemeDinner.getMinPeopleCount();

        if (minPeopleCount > 1) {
            personCount = minPeopleCount;
            orderPersonNum.setText("" + personCount);
        }

        if (maxPeopleCount > 0) {
            personCount = minPeopleCount;
            orderPersonNum.setText("" + personCount);
            //最小人数=最大人数；添加按钮失效
            if (personCount == maxPeopleCount) {
                orderAddBtn.setEnabled(false);
            }
        }

        buildTimeOptions();                                                                         //生成可预订时间列表
        tv_orderDinnerAddress.setText("" + chefThemeDinner.getAddress());                                //订单的地址
        tv_orderDinnerPrice.setText("" + chefThemeDinner.getMinPrice() + "" + chefThemeDinner.getUnit());//订单的价格
        tv_orderDinnerName.setText(chefThemeDinner.getTitle());
        refreshPrice();
    }

    private void buildTimeOptions() {

        //初始化时间
        if (openTimes != null && openTimes.size() > 0) {

            //将24时制日期转换为带星期的格式
            formattedTimes = new ArrayList<String>();
            // Each label is the formatted date with its "%1$" placeholder replaced by the weekday
            // of that time.
            for (String time : openTimes) {
                formattedTimes.add(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", time, defaultText).replace("%1$", AppUtils.getWeekday(time)));
            }

            //设置默认时间
            selectedTime = openTimes.get(0);

            //创建时间选择器数据
            timesByDate = new LinkedHashMap<String, ArrayList<String>>();        //根据日期进行分组
            String[] timeSplit;
            // Each label is split on "-": the part before the first dash is the date key and the
            // part after it is the time slot. For example "A-x", "A-y" and "B-z" give {A:[x,y],
            // B:[z]}.
            for (String time : formattedTimes) {
                timeSplit = time.split("-");
                if (timesByDate.get(timeSplit[0]) != null) {
                    timesByDate.get(timeSplit[0]).add(timeSplit[1]);
                } else {
                    ArrayList<String> splitList = new ArrayList<>();
                    splitList.add(timeSplit[1]);
                    timesByDate.put(timeSplit[0], splitList);
                }
            }
            // Arrays.asList returns a fixed-size list backed by the array, which
            // Collections.reverse can still reorder in place. In the example above dateList
            // becomes [B, A].
            dateList = Arrays.asList(timesByDate.keySet().toArray());
            Collections.reverse(dateList);
            //设置默认时间
            orderTimeTv.setText(formattedTimes.get(0).replace("-", " "));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each PromoItem posted while the activity is
     * registered. Passing 1 shows the loading indicator and the success toast.
     */
    public void onEventMainThread(PromoBeanData.PromoItem promoItem) {
        applyPromo(promoItem.code, 1);
    }

    /**
     * 添加人数
     */
    public void addOrderNum(View view) {

        // The count only rises while below maxPeopleCount. The cut button is re-enabled once the
        // count moves off the minimum, and the total is recomputed.
        if (personCount < maxPeopleCount) {                                 //如果不是最大数量
            personCount++;
            orderPersonNum.setText("" + personCount);

            if (personCount == maxPeopleCount) {                            //本次添加达到最大数量；添加按钮失效
                orderAddBtn.setEnabled(false);
            }
            if (personCount != minPeopleCount) {
                ordercutBtn.setEnabled(true);
            }
            refreshPrice();
        }
    }

    /**
     * A promo was checked against the old person count, so it is dropped here. The total is the
     * minimum price times the count, e.g. 88 × 3 shown as "264.0".
     */
    private void refreshPrice() {
        tv_orderPromoCode.setText("");
        promoCode = "";
        tv_orderCountPrice.setText("" + Float.valueOf(chefThemeDinner.getMinPrice()) * personCount + "");              //订单总价
    }

    /**
     * 减少人数
     */
    public void cutOrderNum(View view) {
        // Mirrors addOrderNum: the count never drops below minPeopleCount, the add button comes
        // back once the count leaves the maximum, and the total is recomputed.
        if (personCount > minPeopleCount) {
            personCount--;
            orderPersonNum.setText("" + personCount);

            if (personCount == minPeopleCount) {
                ordercutBtn.setEnabled(false);
            }
            if (personCount != maxPeopleCount) {
                orderAddBtn.setEnabled(true);
            }
            refreshPrice();
        }
    }


    /**
     * 备注输入监听
     */
    private void bindRemarkWatcher() {
        orderRemarksEdt.addTextChangedListener(new RemarkTextWatcher(this));
    }

    /**
     * Does nothing unless the user is logged in and the presenter exists. A toastVal above zero
     * shows loading here and a success toast in showCreateOrderStatus.
     */
    public void applyPromo(String code, int toastVal) {
        if (AppUtils.checkLoginOrPrompt(this) && orderPresenter != null) {
            if (toastVal > 0) {
                showLoading("");
            }
            orderPresenter.checkPromo(code, String.valueOf(personCount), String.valueOf(chefThemeDinner.getMinPrice()), toastVal);
        }
    }

    /**
     * 按钮单击监听器
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.order_time_fl:
                showTimeDialog();                   //可预订的时间段
                break;
            case R.id.fl_order_code:
                startActivity(new Intent(this, MyPromoCodeActivity.class)
                        .putExtra("isUserPromo", true)
                        .putExtra("customType", 0));
                break;
            case R.id.order_submit:
                createOrder();
                break;
            case R.id.btnCancel:
                timeDialog.dismiss();
                break;
            case R.id.btnSubmit:

                timeDialog.dismiss();

                // Rebuilds the "date-time" label from the two wheel positions so it can be matched
                // against formattedTimes.
                String selectedTimeText = dateList.get(dataWheel.getCurrentItem())
                        + "-" + timesByDate.get(dateList.get(dataWheel.getCurrentItem())).get(timeWheel.getCurrentItem());

                //匹配选中的时间，设置value和text值
                if (formattedTimes.contains(selectedTimeText)) {
                    // indexOf gives the first match, and the same index in openTimes gives the raw
                    // time. If no label matches, the previous selection is kept.
                    int selectedIdx = formattedTimes.indexOf(selectedTimeText);
                    selectedTime = openTimes.get(selectedIdx);
                    orderTimeTv.setText(formattedTimes.get(selectedIdx).replace("-", " "));
                }
                break;
            default:
                break;
        }
    }

    private void createOrder() {
        // An order needs a logged-in user and a selected time; selectedTime is set only when the
        // Intent carried at least one open time.
        if (AppUtils.checkLoginOrPrompt(this)) {
            if (TextUtils.isEmpty(selectedTime)) {
                ToastUtils.showToast(getApplicationContext(), "请先选择时间", Toast.LENGTH_SHORT);
            } else {
                if (orderPresenter != null) {
                    showLoading("");
                    orderPresenter.createOrder(chefThemeDinner.getThemeId(), String.valueOf(personCount), selectedTime, promoCode, orderRemarksEdt.getText().toString().trim());
                }
            }
        }
    }

    /**
     * 显示预订时间
     */
    private void showTimeDialog() {

        // The dialog and both wheels are built once and reused, so later openings keep the last
        // wheel positions. It needs dateList and timesByDate, which exist only when open times
        // were given.
        if (timeDialog == null) {                                                  //创建dialog
            timeDialog = new Dialog(ThemeWriteOrderActivity.this, R.style.Theme_dialog);
            timeDialog.setContentView(R.layout.dialog_theme_writeorder_time);
            Window digWindow = timeDialog.getWindow();                       //得到dialog的window窗口
            digWindow.setGravity(Gravity.BOTTOM);                            //dialog显示在底部
            digWindow.setWindowAnimations(R.style.address_anim_style);     //设置dialog弹出时的动画效果
            WindowManager.LayoutParams attributes = digWindow.getAttributes(); //得到当前窗口的属性和参数
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;        //设置宽度填充窗体
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            digWindow.setAttributes(attributes);

            dataWheel = (WheelView) timeDialog.findViewById(R.id.wv_data);           //显示日期的wheelView
            dataWheel.setVisibleItems(7);
            dataWheel.setViewAdapter(new ListWheelAdapter<>(this, dateList));
            dataWheel.addChangingListener(this);

            timeWheel = (WheelView) timeDialog.findViewById(R.id.wv_time);           //显示时间段的wheelView
            timeWheel.setVisibleItems(7);
            // Starts the time wheel on the slots of the first date in dateList, which is also the
            // date wheel's starting item.
            timeWheel.setViewAdapter(new ListWheelAdapter<>(this, timesByDate.get(dateList.get(0))));
            timeWheel.setCurrentItem(0);
            timeWheel.addChangingListener(this);

            timeDialog.findViewById(R.id.btnCancel).setOnClickListener(this);       //取消按钮
            timeDialog.findViewById(R.id.btnSubmit).setOnClickListener(this);       //确定按钮

        }
        timeDialog.show();                                                               //展示
    }


    @Override
    public void showCreateOrderResult(ThemeDinnerCreateOrderBean themeDinnerCreateOrderBean) {
        // Here showLoading dismisses the loading indicator. With nothing left to pay, every other
        // activity except HomeActivity and this one is finished before opening the order detail
        // and finishing this one. Otherwise the dinner is updated with the count, remark and time
        // and passed to the pay screen, and this activity stays open.
        showLoading();
        if (themeDinnerCreateOrderBean.getPayPrice() <= 0) {
            Intent intent = new Intent(getBaseContext(), CustomOrderPaymentDetailActivity.class);
            intent.putExtra("orderId", themeDinnerCreateOrderBean.getCustomMadeOrderDinnerId());
            AppConstants.unreadCount = 1;
            for (Activity a: MyApplication.getInstance().getActivities()) {
                if(!a.getClass().equals(HomeActivity.class) && !a.getClass().equals(ThemeWriteOrderActivity.class))
                    a.finish();
            }
            startActivity(intent);
            finish();
        } else {
            chefThemeDinner.setOrderCount(String.valueOf(personCount));
            chefThemeDinner.setRemark(orderRemarksEdt.getText().toString().trim());
            chefThemeDinner.setTime(selectedTime);
            Intent intent = new Intent(getBaseContext(), ThemeDinnerPayActivity.class);
            intent.putExtra("themeDinnerCreateOrderBean", themeDinnerCreateOrderBean);
            intent.putExtra("chefThemeDinner", chefThemeDinner);
            startActivity(intent);
        }
    }

    @Override
    public void showCreateOrderStatus(String price, String code, int toastVal) {
        showLoading();
        promoCode = code;
        tv_orderCountPrice.setText("" + price + "");
        tv_orderPromoCode.setText(code);
        if (toastVal > 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "优惠券使用成功", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showCreateOrderError(String descr) {
        showLoading();
        tv_orderPromoCode.setText("");
        promoCode = "";
        ToastUtils.showToast(MyApplication.getInstance(), descr, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * Only movement of the date wheel reloads the time slots; time-wheel changes need nothing
     * here.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel != timeWheel && wheel == dataWheel) {
            refreshTimeWheel();
        }
    }

    /**
     * An unknown date falls back to an empty slot list. The time wheel resets to 0 so its position
     * stays within the new list.
     */
    public void refreshTimeWheel() {
        ArrayList<String> am = timesByDate.get(dateList.get(dataWheel.getCurrentItem()));
        if (am == null) am = new ArrayList<>();
        ListWheelAdapter adapter = new ListWheelAdapter<>(ThemeWriteOrderActivity.this, am);
        timeWheel.setViewAdapter(adapter);
        timeWheel.setCurrentItem(0);
    }

}
