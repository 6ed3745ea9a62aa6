/*
 * Shows one order to the chef. onCreate reads orderId and starts loadOrderDetail, whose
 * asynchronous reply goes to ChefOrderDetailCallback. bindOrderDetail then copies orderDetail into
 * the views. The confirm button posts the same order id to a separate confirm endpoint, with
 * OrderStatusCallback handling the reply. The call icon offers two contacts through
 * OrderCallDialogClickListener, which has access to callPhone.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.HashMap;

/**
 * A chef's view of one order of his store (extra orderId): the order as the server holds it, a
 * confirm button while it waits for the chef, and calls to the service line or the buyer.
 */
public class ChefOrderDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Must be set before bindOrderDetail runs, because bindOrderDetail reads it without a null
     * check.
     */
    OrderDetailDataBean orderDetail;
    LoadingLayout loadingLayout;
    TextView statusText;
    View statusLayout;
    /**
     * Read once from the intent and sent with both the detail request and the confirm request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        statusText = (TextView) findViewById(R.id.order_status);
        statusLayout = findViewById(R.id.order_status_lin);
        // Set before the first load, so a failed load already has OrderDetailRetryListener
        // attached.
        loadingLayout.setRetryListener(new OrderDetailRetryListener(this));
        findViewById(R.id.commit_order_btn).setOnClickListener(this);
        findViewById(R.id.iv_order_detail_call).setOnClickListener(this);
        loadOrderDetail();
    }

    final void loadOrderDetail() {
        showLoading("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        // The request runs asynchronously, and the screen stays in its loading state until the
        // callback responds.
        HttpUtils.postEncodedMap("http://api.host.example/mobile/api/orders/detail", params).enqueue(new ChefOrderDetailCallback(this));
    }

    /**
     * Precondition: orderDetail is set. Ends the loading state before filling the views.
     */
    final void bindOrderDetail() {
        loadingLayout.setLoading(false);
        statusText.setText(orderDetail.getStatusName());
        // Only status "0" keeps the status row with the confirm button visible. Any other value,
        // including null, hides it; for example "1" hides it.
        statusLayout.setVisibility("0".equals(orderDetail.getStatus()) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.dinner_name)).setText(orderDetail.getTitle());
        ((TextView) findViewById(R.id.tv_detail_order_time)).setText("开局时间：" + orderDetail.getDinnerTime());
        ((TextView) findViewById(R.id.tv_order_count_num)).setText("预订人数：" + orderDetail.getOrderCount());
        ((TextView) findViewById(R.id.tv_order_price)).setText("¥" + orderDetail.getPrice());
        ((TextView) findViewById(R.id.tv_order_mark)).setText("备注：" + orderDetail.getRemark());
        ((TextView) findViewById(R.id.tv_order_time)).setText("下单时间：" + orderDetail.getCreatetime());
    }

    final void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_order_btn:
                showLoading("确认中...");
                HashMap<String, String> params = new HashMap<>();
                params.put("token", MyApplication.getInstance().getToken());
                params.put("orderId", orderId);
                // The confirm result is handled by OrderStatusCallback, which receives this
                // activity and the value 1, not by this method.
                HttpUtils.postEncodedMap("https://www.diner.example/eatathome/mobile/api/orders/operate/confirmOrder", params)
                        .enqueue(new OrderStatusCallback(this, 1));
                break;
            case R.id.iv_order_detail_call:
                AlertDialog.Builder dialog = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
                // Item index 0 is customer service and 1 is the eater;
                // OrderCallDialogClickListener receives that index as which.
                dialog.setItems(new String[]{"联系客服", "联系食客"}, new OrderCallDialogClickListener(this));
                dialog.create().show();
                break;
        }
    }
}
