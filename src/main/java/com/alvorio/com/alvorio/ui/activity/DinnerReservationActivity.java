/*
 * Lets the user book a dinner: it reads the dinner detail and the chosen slot index from the
 * intent, shows the price and the seats left in that slot, lets the count move within them, and
 * posts the order. It registers with EventBus in onCreate and unregisters in onDestroy; a coupon
 * picked on another screen arrives through onEventMainThread and is checked with the server. Each
 * change of count recomputes the shown total and, through repriceCoupon, quietly checks any coupon
 * in use again. createOrder sends the token, slot id, count, remark and coupon code, and
 * DinnerReservationCallback handles the reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.OrderUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 晚餐预定定餐界面
 */
public class DinnerReservationActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /** 选择时间位置*/
    private int timePosition;
    /** 菜品详情*/
    DinnerDetailDataBean dinnerDetail;
    /** 预订时间*/
    OrderDateTime selectedTime;
    /** 预订人数*/
    int orderNum;
    /** 最大人数*/
    int maxOrderNum;

    /** UI部分*/
    /** 菜名*/
    private TextView dinnerNameView;
    /** 餐厅地址*/
    private TextView addressView;
    /** 菜品价格*/
    private TextView priceView;
    /** 预订总价*/
    TextView countPriceView;
    /** 优惠码布局*/
    private FrameLayout codeLayout;
    /** 预订人数范围*/
    TextView perNumView;
    /** 加号*/
    Button addButton;
    /** 减号*/
    Button cutButton;
    /** 预定时间*/
    TextView timeView;
    /** 预订人数*/
    TextView personNumView;
    /** 优惠码*/
    TextView promoCodeView;
    /** 备注编辑*/
    EditText remarkEdit;

    /** 临时变量 优惠码*/
    String promoCode;
    /** 联网请求对象*/
    private Call requestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_reservation);
        // Paired with the unregister in onDestroy; while registered, each PromoBeanData.PromoItem
        // posted on the bus reaches onEventMainThread.
        EventBus.getDefault().register(this);
        // initViews has to run before initData, because initData writes into the views it looks
        // up; bindListeners then attaches to those same views.
        initViews();
        initData();
        bindListeners();
    }

    /** 获取参数,初始化UI*/
    private void initViews(){
        //获取参数
        dinnerDetail = (DinnerDetailDataBean) getIntent().getSerializableExtra("dinnerDetailDatabean");
        // Defaults to 0 when the extra is missing; initData uses it as an index into the slot
        // list, so it must be below that list's size.
        timePosition = getIntent().getIntExtra("timePosition",0);
        //顶部
        TextView titleBarView = (TextView) findViewById(R.id.title);
        titleBarView.setText("预订");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        //加减号
        addButton = (Button) findViewById(R.id.btn_order_add);
        cutButton = (Button) findViewById(R.id.btn_order_cut);
        //时间
        timeView = (TextView) findViewById(R.id.order_time);
        //预定人数
        personNumView = (TextView) findViewById(R.id.order_person_num);
        //备注
        remarkEdit = (EditText) findViewById(R.id.order_remarks);
        //菜品详情
        dinnerNameView = (TextView) findViewById(R.id.tv_orderDinnerName);
        addressView = (TextView) findViewById(R.id.tv_orderDinnerAddress);
        priceView = (TextView) findViewById(R.id.tv_orderDinnerPrice);
        //预订总价
        countPriceView = (TextView) findViewById(R.id.tv_orderCountPrice);
        //优惠码
        promoCodeView = (TextView) findViewById(R.id.tv_orderPromoCode);
        //人数
        perNumView = (TextView) findViewById(R.id.tv_per_num);
        codeLayout = (FrameLayout) findViewById(R.id.fl_order_code);
    }

    /** 初始化数据*/
    private void initData(){
        // Empty means no coupon is in use, so repriceCoupon sends no query while it stays empty.
        promoCode = "";
        //获取菜品详情 选择的时间
        List<OrderDateTime> list = dinnerDetail.getDatetimeList();
        if(list != null && list.size()>0){
            selectedTime = list.get(timePosition);
            // The seats left come from the slot's capacity minus its booked count, e.g. 10 and 7
            // give maxOrderNum 3; with no slots it stays 0 and submit is disabled.
            timeView.setText(selectedTime.getDt());
            //计算最大人数
            maxOrderNum = selectedTime.getMaxCount() - selectedTime.getOrderCount();
        }else{
            //没有可选时间,禁止预定
            findViewById(R.id.order_submit).setEnabled(false);
        }
        //最大人数有效时,才显示1人
        if(maxOrderNum>0){
            // Only when seats remain does the count start at 1; otherwise orderNum stays 0 and
            // addOrderNum can never raise it.
            orderNum = 1;
            personNumView.setText(""+orderNum);
            //最小人数和最大人数一样
            if (orderNum == maxOrderNum) {
                // With exactly one seat left, plus is disabled from the start, because 1 already
                // equals the maximum.
                addButton.setEnabled(false);
            }
        }
        //根据餐厅性质,显示人数
        if (2 == dinnerDetail.getType()) {
            // Type 2 shows the allowed group size, e.g. "4~8人", and relabels the count as tables.
            findViewById(R.id.fl_per_num).setVisibility(View.VISIBLE);
            perNumView.setText(dinnerDetail.getMinPerson()+"~"+dinnerDetail.getMaxPerson()+"人");
            //名称”人数“ 改成“桌数”
            ((TextView) findViewById(R.id.tv_price_order_num)).setText("桌数：");
        }
        //备注 菜品详情
        addressView.setText(dinnerDetail.getAddress() + "");
        // Type 1 is priced per person; any other type is priced per table.
        priceView.setText("¥"+dinnerDetail.getPrice() +(1==dinnerDetail.getType() ? "元/人" : "元/桌"));
        // The first total is one unit's price, which matches the starting count of 1.
        countPriceView.setText("¥" + dinnerDetail.getPrice() + "元");
        dinnerNameView.setText(dinnerDetail.getTitle());
        remarkEdit.setText(TextUtils.isEmpty(dinnerDetail.getTastePreferences())? "" : dinnerDetail.getTastePreferences());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 接收优惠码信息*/
    public void onEventMainThread(PromoBeanData.PromoItem item) {
        //更新UI及参数
        promoCodeView.setText(item.code);
        // resultCode 1 makes queryPromoByCode show a loading hint, because the user picked this
        // coupon.
        queryPromoByCode(item.code,1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_time_fl:
                showTimeDialog();
                break;
            case R.id.fl_order_code:
                // The chosen coupon comes back as an EventBus event, not as an activity result.
                startActivity(new Intent(DinnerReservationActivity.this, MyPromoCodeActivity.class)
                        .putExtra("isUserPromo", true).putExtra("customType", 1));
                break;
        }
    }

    /** 选择时间Dialog*/
    private void showTimeDialog()	{
        //获取所有时间
        List<OrderDateTime> dateTimes = dinnerDetail.getDatetimeList();
        if(dateTimes != null && dateTimes.size()>0){
            AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(DinnerReservationActivity.this));
            builder.setTitle("选择时间")
                    .setItems(OrderUtils.generaterStringArrByOrderDateTime(dateTimes), new TimeSlotClickListener(this,dateTimes))
                    .setNegativeButton("取消", null);
            AlertDialog alertDialog = builder.create();
            AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));
        }else{
            ToastUtils.showToast(MyApplication.getInstance(), "预订已满", Toast.LENGTH_SHORT);
        }
    }

    /** 点击增加人数*/
    public void addOrderNum(View view) {
        // Example with maxOrderNum 3 and count 2: the count becomes 3, plus is disabled and minus
        // is enabled.
        if (orderNum < maxOrderNum) {
            orderNum++;
            personNumView.setText(""+orderNum);
            //最大人数
            if (orderNum == maxOrderNum) {
                addButton.setEnabled(false);
            }
            //最小人数
            if(orderNum != 1){
                cutButton.setEnabled(true);
            }
            // The price string must parse as a float; for example, "88" with 3 diners shows
            // 264.0元.
            countPriceView.setText((Float.valueOf(dinnerDetail.getPrice())*orderNum) + "元");
            repriceCoupon();
        }
    }

    /** 点击减少人数*/
    public void cutOrderNum(View view) {
        // The count never falls below 1; reaching 1 disables minus, and any count other than the
        // maximum enables plus again.
        if (orderNum > 1) {
            orderNum--;
            personNumView.setText(""+orderNum);
            //最小人数
            if(orderNum == 1){
                cutButton.setEnabled(false);
            }
            //最大人数
            if (orderNum != maxOrderNum) {
                addButton.setEnabled(true);
            }
            countPriceView.setText((Float.valueOf(dinnerDetail.getPrice())*orderNum) + "元");
            // A coupon's value can depend on the count, so it is checked again without a loading
            // hint.
            repriceCoupon();
        }
    }

    /** 初始化监听器*/
    private void bindListeners(){
        //备注
        remarkEdit.addTextChangedListener(new MaxLengthTextWatcher(this));
        //优惠码
        codeLayout.setOnClickListener(this);
    }

    /** 点击预订按钮*/
    public void createOrder(View view){
        // Nothing is sent unless the user is logged in.
        if (AppUtils.checkLoginOrPrompt(this)) {
            // 开启旋转loading
            showLoading("正在生成订单..");
            //联网查询
            StringBuffer sb = new StringBuffer("https://www.dining.example/eatathome/mobile/api/orders/").append("create");
            HashMap params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            // selectedTime is null only when there are no slots, and in that case submit is
            // disabled in initData.
            params.put("dinnerTimeId",selectedTime.getDinnerTimeId());
            // The count is read from the displayed text rather than from orderNum.
            params.put("orderCount", "" + personNumView.getText().toString());
            params.put("remark", remarkEdit.getText().toString());
            params.put("code", "" + promoCode);
            // The call is kept in requestCall, unlike the coupon query, which is enqueued without
            // being kept.
            requestCall = HttpUtils.postEncodedMap(sb.toString(), params);
            requestCall.enqueue(new DinnerReservationCallback(this));
        }
    }

    /** A coupon in use is priced again by the server, silently, for the new count or slot. */
    void repriceCoupon() {
        if (!TextUtils.isEmpty(promoCode)) {
            // resultCode 0 keeps the loading hint hidden.
            queryPromoByCode(promoCode, 0);
        }
    }

    /** 使用优惠码
     * @param code 优惠码
     * @param resultCode 大于0时显示加载提示
     * */
    public void queryPromoByCode(String code,int resultCode) {
        if (AppUtils.checkLoginOrPrompt(this)) {
            // 开启旋转loading
            if(resultCode > 0){
                showLoading("正在使用优惠券..");
            }
            //联网查询
            StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api").append("/orders/promo/getByCode");
            HashMap params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("code", code);
            // The coupon is checked against the current slot and the displayed count, so its
            // result follows both.
            params.put("dinnerTimeId",selectedTime.getDinnerTimeId());
            params.put("orderCount", "" + personNumView.getText().toString());
            // CountCodeCallback receives resultCode, so it can tell a chosen coupon apart from a
            // quiet re-check.
            HttpUtils.postEncodedMap(sb.toString(), params).enqueue(new CountCodeCallback(this,resultCode));
        }
    }
}
