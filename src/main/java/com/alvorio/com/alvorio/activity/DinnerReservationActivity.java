/*
 * Books seats at a dinner. The dinner bean and a starting slot index come from the intent. The
 * screen shows the name, address, unit price and a running total, and lets the user change the
 * slot, head count, remarks and coupon. Coupons arrive as EventBus events; while one is held in
 * promoCode the total comes from the server's promo endpoint, otherwise it is computed locally.
 * Submitting creates the order on the server and, depending on the returned total, opens either
 * OrderPaymentDetailActivity (zero or less) or DinnerReservationDetailActivity.
 */
package com.alvorio.com.alvorio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.bean.PromoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.OrderUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class DinnerReservationActivity extends BaseActivity implements View.OnClickListener {
    private TextView orderTimeTv, orderPersonNum;
    private EditText orderRemarksEdt;
    private TextView tv_orderDinnerName, tv_orderDinnerAddress, tv_orderDinnerPrice, tv_orderCountPrice, tv_orderPromoCode;
    private FrameLayout fl_order_code;
    /**
     * timePosition indexes the bean's date-time list. personNum mirrors the head-count label and
     * stays 0 when the dinner's maxCount is not positive.
     */
    private int timePosition, personNum;
    private DinnerDetailDataBean dinnerDetailDataBean;
    /**
     * The chosen slot. It is null when the dinner has no slots; then submit is disabled and
     * genPromo returns early.
     */
    private OrderDateTime orderDateTime;
    /**
     * An empty string means no coupon is in use, and it is also what createOrder sends as the code
     * in that case.
     */
    private String promoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_reservation);
        // Pairs with unregister in onDestroy. EventBus finds onEventMainThread by its name and
        // calls it on the main thread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        dinnerDetailDataBean = (DinnerDetailDataBean) getIntent().getSerializableExtra("dinnerDetailDatabean");
        // Defaults to 0. When the list is non-empty this must be a valid index into it, or
        // initData throws.
        timePosition = getIntent().getIntExtra("timePosition", 0);
        orderTimeTv = (TextView) this.findViewById(R.id.order_time);
        orderPersonNum = (TextView) findViewById(R.id.order_person_num);
        orderRemarksEdt = (EditText) findViewById(R.id.order_remarks);
        tv_orderDinnerName = (TextView) findViewById(R.id.tv_orderDinnerName);
        tv_orderDinnerAddress = (TextView) findViewById(R.id.tv_orderDinnerAddress);
        tv_orderDinnerPrice = (TextView) findViewById(R.id.tv_orderDinnerPrice);
        tv_orderCountPrice = (TextView) findViewById(R.id.tv_orderCountPrice);
        tv_orderPromoCode = (TextView) findViewById(R.id.tv_orderPromoCode);
        fl_order_code = (FrameLayout) findViewById(R.id.fl_order_code);
        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("预订");
        View shareTv = findViewById(R.id.share);
        shareTv.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        promoCode = "";
        List<OrderDateTime> orderDateTimes = dinnerDetailDataBean.getDatetimeList();
        if (orderDateTimes != null && orderDateTimes.size() > 0) {
            orderTimeTv.setText(orderDateTimes.get(timePosition).getDt());
            orderDateTime = orderDateTimes.get(timePosition);
        } else {
            // With no slots, orderDateTime stays null; disabling submit keeps createOrder from
            // dereferencing it.
            findViewById(R.id.order_submit).setEnabled(false);
        }
        // When maxCount is 0 or less, the label keeps its layout text and personNum stays 0.
        if (dinnerDetailDataBean.getMaxCount() > 0) {
            orderPersonNum.setText("1");
            personNum = 1;
        }
        tv_orderDinnerAddress.setText("" + dinnerDetailDataBean.getAddress());
        tv_orderDinnerPrice.setText(dinnerDetailDataBean.getPrice() + "元");
        // The total starts equal to the unit price, which matches one person. A new head count or
        // a successful genPromo response changes it later.
        tv_orderCountPrice.setText(dinnerDetailDataBean.getPrice() + "元");
        tv_orderDinnerName.setText(dinnerDetailDataBean.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PromoBean.PromoBeanData.PromoItem item) {
        tv_orderPromoCode.setText(item.code);
        // genPromo only enqueues the request, and its result is posted to the main thread, which
        // is busy running this method. So the assignment below lands before the response is
        // handled, and a rejection can still clear it.
        genPromo(item.code);
        // promoCode is stored here and cleared again if the server rejects the code.
        promoCode = item.code;
    }

    public void addOrderNum(View view) {
        // The label text is the source of the count; personNum only mirrors it. The count never
        // exceeds maxCount here.
        int num = Integer.valueOf(orderPersonNum.getText().toString());
        // With maxCount 4, a label of 3 becomes 4 and a label of 4 stays unchanged.
        if (num >= 0 && num < dinnerDetailDataBean.getMaxCount()) {
            num += 1;
            orderPersonNum.setText("" + num);
            personNum = num;
            updateCountPrice();
        }
    }

    public void cutOrderNum(View view) {
        int num = Integer.valueOf(orderPersonNum.getText().toString());
        // The count never drops below 1 here.
        if (num > 1) {
            num -= 1;
            orderPersonNum.setText("" + num);
            personNum = num;
            updateCountPrice();
        }
    }

    /** With a coupon in use the server prices the new head count; otherwise it is unit price times count. */
    private void updateCountPrice() {
        if (TextUtils.isEmpty(promoCode)) {
            // Uses exact decimal multiplication, so a price of 88 with 3 people gives 264元;
            // toPlainString keeps the result out of exponent form.
            tv_orderCountPrice.setText(new BigDecimal(dinnerDetailDataBean.getPrice()).multiply(new BigDecimal(personNum)).toPlainString() + "元");
        } else {
            genPromo(promoCode);
        }
    }

    private void initListener() {
        orderRemarksEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the text to the first 100 characters and moves the cursor to the end. The
                // setText call fires this watcher again, but the length is then 100, so it goes no
                // deeper.
                if (s.length() > 100) {
                    orderRemarksEdt.setText(s.subSequence(0, 100));
                    orderRemarksEdt.setSelection(100);
                    UIUtils.showToast(getBaseContext(), "长度在10－100个字之间", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Of the three ids handled in onClick, only the coupon row gets this activity as its
        // listener here.
        fl_order_code.setOnClickListener(this);
    }

    public void createOrder(View view) {
        showDialog("正在生成订单..");
        StringBuffer strBuffer = new StringBuffer("https://www.dinner-app.example/eatathome/mobile/api/orders/").append("create");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerTimeId", orderDateTime.getDinnerTimeId());
        // The head count is read from the label text, and code is "" when no coupon is held.
        dataMap.put("orderCount", "" + orderPersonNum.getText().toString());
        dataMap.put("remark", orderRemarksEdt.getText().toString());
        dataMap.put("code", "" + promoCode);
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(DinnerReservationActivity.this, "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final DinnerCreateOrderBean_v dinnerCreateOrderBean_v = HttpUtils.getHttpResult(response, DinnerCreateOrderBean_v.class);
                dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result leaves the screen as it was, with no toast.
                        if (dinnerCreateOrderBean_v != null) {
                            int code = dinnerCreateOrderBean_v.getCode();
                            if (200 == code) {
                                // A total of zero or less needs no payment, so the order id goes
                                // straight to OrderPaymentDetailActivity with currentFlag 0 and
                                // this screen closes.
                                if (dinnerCreateOrderBean_v.getData().totalPrice <= 0) {
                                    Intent intent = new Intent(DinnerReservationActivity.this, OrderPaymentDetailActivity.class);
                                    intent.putExtra("orderId", dinnerCreateOrderBean_v.getData().id);
                                    intent.putExtra("currentFlag", 0);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getBaseContext(), DinnerReservationDetailActivity.class);
                                    intent.putExtra("remark", orderRemarksEdt.getText().toString());
                                    intent.putExtra("orderTime", orderDateTime);
                                    // The chosen slot's date and id are copied into the bean, so
                                    // the detail screen sees the slot picked here rather than the
                                    // one from the intent.
                                    dinnerDetailDataBean.setDate(orderDateTime.getDt());
                                    dinnerDetailDataBean.setDinnerTimeId(orderDateTime.getDinnerTimeId());
                                    intent.putExtra("dinnerDetailDataBean", dinnerDetailDataBean);
                                    intent.putExtra("dinnerCreateOrderBean_v", dinnerCreateOrderBean_v.getData());
                                    intent.putExtra("personNum", personNum);
                                    intent.putExtra("totalPrice", "" + dinnerCreateOrderBean_v.getData().totalPrice);
                                    startActivity(intent);
                                    // This branch leaves the screen open and stores it in a static
                                    // field of WXPayEntryActivity.
                                    WXPayEntryActivity.dinnerReservationActivity = DinnerReservationActivity.this;
                                }
                            } else {
                                UIUtils.showToast(DinnerReservationActivity.this, dinnerCreateOrderBean_v.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    public void genPromo(String code) {
        // Without a slot there is no dinnerTimeId to price against, so nothing is sent and no
        // dialog is shown.
        if (orderDateTime == null) {
            return;
        }
        showDialog("正在使用优惠券..");
        StringBuffer strBuffer = new StringBuffer("https://api.dinner-app.example/mobile/api").append("/orders/promo/getByCode");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("code", code);
        // The discounted price depends on the slot and head count at the time of this request.
        // A new head count queries again; a new slot does not, so tv_orderCountPrice keeps the
        // last returned value.
        dataMap.put("dinnerTimeId", orderDateTime.getDinnerTimeId());
        dataMap.put("orderCount", "" + orderPersonNum.getText().toString());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(DinnerReservationActivity.this, "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final CountCodeBean baseBean = HttpUtils.getHttpResult(response, CountCodeBean.class);
                dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (200 == code) {
                                // The server's total replaces the label text as returned.
                                tv_orderCountPrice.setText("" + baseBean.data.totalPrice);
                                UIUtils.showToast(DinnerReservationActivity.this, "优惠券使用成功", Toast.LENGTH_SHORT);
                            } else {
                                // Clearing the code makes later head-count changes fall back to
                                // the local price-times-count total.
                                promoCode = "";
                                UIUtils.showToast(DinnerReservationActivity.this, "优惠券使用失败，" + baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The slot and head-count rows open picker dialogs, and the coupon
        // row opens MyPromoCodeActivity with isUserPromo set.
        switch (v.getId()) {
            case R.id.order_time_fl:
                showSelectOrderTime();
                break;
            case R.id.order_num_fl:
                showSelectorOrderPersonNum();
                break;
            case R.id.fl_order_code:
                startActivity(new Intent(this, MyPromoCodeActivity.class).putExtra("isUserPromo", true));
                break;
        }
    }

    private void showSelectOrderTime() {
        final List<OrderDateTime> orderDateTimes = dinnerDetailDataBean.getDatetimeList();
        if (orderDateTimes != null && orderDateTimes.size() > 0) {
            new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择时间").setItems(OrderUtils.generaterStringArrByOrderDateTime(orderDateTimes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes the same list the item labels were built from. The head count
                    // is left as it was.
                    orderDateTime = orderDateTimes.get(which);
                    orderTimeTv.setText(orderDateTimes.get(which).getDt());
                }
            }).setNegativeButton("取消", null).show();
        } else {
            UIUtils.showToast(getBaseContext(), "预订已满", Toast.LENGTH_SHORT);
        }
    }

    private void showSelectorOrderPersonNum() {
        // The array is built before the maxCount check, but the dialog only appears when maxCount
        // is positive.
        final String[] datas = OrderUtils.generraterStringArrByOrderNum(1, dinnerDetailDataBean.getMaxCount());
        if (dinnerDetailDataBean.getMaxCount() > 0) {
            new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择人数").setItems(datas, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    orderPersonNum.setText("" + datas[which]);
                    // Each entry must parse as an integer, since personNum is set from it. The
                    // total is then refreshed the same way the plus and minus buttons do.
                    personNum = Integer.valueOf(datas[which]);
                    updateCountPrice();
                }
            }).setNegativeButton("取消", null).show();
        }
    }
}
