/*
 * Shows one custom order's status, place and time. The order comes either from the intent
 * directly, or from a request that posts the token and customOrderId, whose reply
 * CustomOrderCallback handles with this activity. The call button dials serviceCall when one was
 * given.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomOrderDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.HashMap;

/**
 * One private custom order: where and when it is wanted and its state. Started with the order
 * itself (customOrder, serviceCall) or with its id (customOrderId), which loads it from the server.
 */
public class MyCustomActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Taken from the intent once. When it is null or empty, the call button does nothing.
     */
    private String serviceCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_custom);
        ((TextView) findViewById(R.id.title)).setText("我的定制");
        findViewById(R.id.iv_order_detail_call).setOnClickListener(this);
        Intent intent = getIntent();
        serviceCall = intent.getStringExtra("serviceCall");
        PrivateCustomOrderDataBean customOrder = (PrivateCustomOrderDataBean) intent.getSerializableExtra("customOrder");
        // An order passed in the intent is shown directly, and no request is made.
        if (customOrder != null) {
            updateOrderData(customOrder);
        } else {
            showLoading("加载中...");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("customOrderId", intent.getStringExtra("customOrderId"));
            // Sent asynchronously; the loading shown just above stays up until the callback
            // reacts.
            HttpUtils.postEncodedMap("http://api.host.example/mobile/apiv2/customMade/orderDetail", params).enqueue(new CustomOrderCallback(this));
        }
    }

    /**
     * Package-visible so CustomOrderCallback can call it. A status below 3 shows the searching
     * text, and 3 or more shows the other. An empty address shows "待定", and an empty timeStr falls
     * back to the begin time.
     */
    final void updateOrderData(PrivateCustomOrderDataBean order) {
        ((TextView) findViewById(R.id.order_status)).setText(order.getCustomMadeStatus() < 3 ? R.string.app_search_order : R.string.order_statu_advance);
        ((TextView) findViewById(R.id.order_shop_name)).setText(TextUtils.isEmpty(order.getAddressStr()) ? "待定" : order.getAddressStr());
        ((TextView) findViewById(R.id.order_time)).setText(TextUtils.isEmpty(order.getTimeStr()) ? order.getBegintime() : order.getTimeStr());
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(serviceCall)) {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call
            // itself.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceCall)));
        }
    }
}
