/*
 * Shows a read-only summary of a custom-made dinner order taken from the launching Intent, lets
 * the user attach a promo code, and submits the order. The flow runs in order: onCreate reads the
 * order bean and fills the views. Tapping the code row opens MyPromoCodeActivity. The chosen code
 * comes back as an EventBus event and is checked with the server in queryPromo. createOrder then
 * posts the order together with the promoCode field. Server replies are handled by callback
 * objects that receive this activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CustomOrderDetailDataBean;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CustomDinnerReservationActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    CustomOrderDetailDataBean dinnerDetail;
    /**
     * Read from the "timePosition" extra; it is 0 when the extra is absent.
     */
    private int timePosition;
    private TextView timeView;    //用餐时间
    private TextView personNumView;    //用餐人数
    private TextView nameView;//菜单名称
    private TextView addressView;//用餐地点
    private TextView priceView;//套餐单价（元）
    TextView totalPriceView;//总价（元）
    TextView promoCodeView;//优惠码
    private FrameLayout codeLayout;
    private Call call;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_reservation);
        // Registering before the views exist is harmless, because main-thread events cannot be
        // delivered until onCreate returns.
        EventBus.getDefault().register(this);
        initViews();
        fillViews();
        bindListeners();
    }

    private void initViews() {
        // fillViews dereferences this bean, so launching without the extra fails with a
        // NullPointerException.
        dinnerDetail = (CustomOrderDetailDataBean) getIntent().getSerializableExtra("dinnerDetailDatabean");
        timePosition = getIntent().getIntExtra("timePosition", 0);
        // The person count and remarks come from the bean and are not editable here, so the
        // stepper buttons and remark fields are hidden.
        findViewById(R.id.btn_order_add).setVisibility(View.GONE);
        findViewById(R.id.btn_order_cut).setVisibility(View.GONE);
        findViewById(R.id.order_person_num).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.order_remark_str).setVisibility(View.GONE);
        findViewById(R.id.order_remarks).setVisibility(View.GONE);
        timeView = (TextView) findViewById(R.id.order_time);
        personNumView = (TextView) findViewById(R.id.order_person_num);
        nameView = (TextView) findViewById(R.id.tv_orderDinnerName);
        addressView = (TextView) findViewById(R.id.tv_orderDinnerAddress);
        priceView = (TextView) findViewById(R.id.tv_orderDinnerPrice);
        totalPriceView = (TextView) findViewById(R.id.tv_orderCountPrice);
        promoCodeView = (TextView) findViewById(R.id.tv_orderPromoCode);
        codeLayout = (FrameLayout) findViewById(R.id.fl_order_code);
        ((TextView) findViewById(R.id.title)).setText("预订");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
    }

    private void fillViews() {
        // Starting from "" makes createOrder send an empty code when no promo was chosen, because
        // "" + null would send the text "null".
        promoCode = "";
        timeView.setText(dinnerDetail.getDinnertime());
        personNumView.setText(dinnerDetail.getOrderCount() + "人");
        addressView.setText("" + dinnerDetail.getAddress());
        priceView.setText(dinnerDetail.getPrice() + "元");
        totalPriceView.setText(dinnerDetail.getTotalPrice() + "元");
        nameView.setText(dinnerDetail.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * In EventBus this method name means delivery on the UI thread. It shows the picked code and
     * validates it with isUserPromo 1, so a loading dialog appears.
     */
    public void onEventMainThread(PromoBeanData.PromoItem event) {
        promoCodeView.setText(event.code);
        queryPromo(event.code, 1);
    }

    private void bindListeners() {
        codeLayout.setOnClickListener(this);
    }

    /**
     * Does nothing unless checkLoginOrPrompt returns true. The reply goes to
     * CustomDinnerOrderCallback.
     */
    public void createOrder(View v) {
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("选定方案中..");
            StringBuffer urlBuffer = new StringBuffer("http://www.supperclub.example/eatathome/mobile/api/orders/")
                    .append("createCustomMadeOrder");
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.getInstance().getToken());
            paramMap.put("customMadeOrderDinnerId", dinnerDetail.getCustomMadeOrderDinnerId());
            paramMap.put("code", "" + promoCode);
            HttpUtils.postEncodedMap(urlBuffer.toString(), paramMap).enqueue(new CustomDinnerOrderCallback(this));
        }
    }

    String promoCode;

    /**
     * Any isUserPromo above 0 shows a loading dialog, while 0 or less queries silently. The value
     * is passed on so CouponCodeCallback can tell the two cases apart.
     */
    public void queryPromo(String code, final int isUserPromo) {
        boolean bool = AppUtils.checkLoginOrPrompt(this);
        if (bool) {
            if (isUserPromo > 0) {
                showLoading("正在使用优惠券..");
            }
            StringBuffer urlBuffer = new StringBuffer("http://api.supperclub.example/mobile/api")
                    .append("/orders/promo/getByCode");
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("token", MyApplication.getInstance().getToken());
            paramMap.put("code", code);
            // The server's dinnerTimeId parameter is filled with the custom-made order dinner id.
            paramMap.put("dinnerTimeId", dinnerDetail.getCustomMadeOrderDinnerId());
            paramMap.put("orderCount", dinnerDetail.getOrderCount());
            paramMap.put("customtype", "1");
            HttpUtils.postEncodedMap(urlBuffer.toString(), paramMap).enqueue(new CouponCodeCallback(this, isUserPromo));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_order_code:
                // The pick is not returned through onActivityResult; it arrives in
                // onEventMainThread.
                startActivity(new Intent(this, MyPromoCodeActivity.class).putExtra("isUserPromo", true).putExtra("customType", 0));
                break;
        }
    }
}
