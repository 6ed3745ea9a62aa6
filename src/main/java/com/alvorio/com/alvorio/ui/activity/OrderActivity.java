/*
 * Shows the signed-in user's orders for one status, taken from the launching intent's orderStatus
 * extra, as a paged list with pull-to-refresh and load-more. Helper classes built with this
 * activity are wired to the list gestures, the retry button, row cancellation and the HTTP
 * responses; most fields and several methods are package-private, within reach of same-package
 * classes. onCreate builds the views and starts the first load. fetchOrders and cancelOrder each
 * post a request and keep its Call in orderCall, so onDestroy can cancel the one held last.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.adapter.OrderListAdapter3;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderActivity extends BaseSwipeBackActivity {

    LoadingLayout loadingLayout;

    XListView orderList;

    /**
     * Backing list handed by reference to the adapter, so the adapter and this activity see the
     * same order objects.
     */
    List<OrderDataBean> orders;

    OrderListAdapter3 adapter;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * Holds only the most recent request: starting a cancel replaces a pending list request here,
     * so onDestroy cancels just the latest one.
     */
    private Call orderCall;

    /**
     * Page to request, 1-based. A load-more raises it before the request and a failed one moves it
     * back; refresh resets it to 1.
     */
    int page = 1;

    /**
     * 每页10条数据
     */
    private final int pageSize = 10;

    /**
     * 刷新模式【0：正常模式 1：下拉刷新】
     */
    int refreshMode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_order);

        initView();
        // Must run after initView, because initView is where loadingLayout is assigned.
        initRetryListener();
    }

    private void initView() {

        orderStatus = getIntent().getStringExtra("orderStatus");

        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("我的订单");

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        orderList = (XListView) findViewById(R.id.dinner_listView);

        orders = new ArrayList<>();
        adapter = new OrderListAdapter3(this, orders, orderStatus,orderList);
        adapter.setListener(new OrderCancelListener(this));

        orderList.setAdapter(adapter);
        // Both listener fields are set by field initializers when the activity is constructed, so
        // they are already non-null here even though they are declared further down.
        orderList.setPullLoadEnable(loadMoreListener);
        orderList.setPullRefreshEnable(refreshListener);

        loadData();
    }

    private void initRetryListener(){

        loadingLayout.setRetryListener(new OrderRetryListener(this));

    }

    private OnLoadMoreListener loadMoreListener = new OrderLoadMoreListener2(this);

    private OnRefreshListener refreshListener = new OrderRefreshListener2(this);


    final void loadData(){
        showLoading("加载中...");
        fetchOrders();
    }

    final void stopRefreshing(){
        orderList.stopRefresh();
    }

    public void fetchOrders() {
        // Without a login the layout shows the parameter-failure error and no request is sent, so
        // any retry has to pass this check again.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }
        // Page and page size go into the path: page 2 gives .../orders/user/list/2/10.
        StringBuffer urlPrefix = new StringBuffer("https://api.diner.example/mobile/apiv2")
                .append("/orders/user/list/").append(page).append("/").append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("status", orderStatus);
        orderCall = HttpUtils.postEncodedMap(urlPrefix.toString(), params);
        orderCall.enqueue(new OrderCallback(this));
    }

    final void cancelOrder(final int position) {
        if (AppUtils.checkLoginOrPrompt(this)) {

            showLoading("取消中...");

            StringBuffer urlPrefix = new StringBuffer("https://www.diner.example/eatathome/mobile/api/orders/")
                    .append("customMadeOperate/cancelNoAlipayOrder");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            // position must be a valid index into orders; an out-of-range value throws before any
            // request starts.
            params.put("orderId", orders.get(position).getId());
            orderCall = HttpUtils.postEncodedMap(urlPrefix.toString(), params);
            orderCall.enqueue(new OrderDeleteCallback(this, position));
        }
    }

    final void updateEmptyView(){
        // A null or empty list switches to the no-orders state; otherwise only the loading overlay
        // is cleared and the list stays visible.
        if (orders==null || orders.size()<=0){
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_order_msg), R.drawable.no_order_img);
        }else {
            loadingLayout.setLoading(false);
        }
    }

    final void finishLoading(){
        // Any value other than 0 is treated as a finished load-more and stops its footer; 0 only
        // stamps the current time, in month-day hour:minute:second form, as the last refresh time.
        if (refreshMode==0){ //更新刷新时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            orderList.setRefreshTime(dateFormat.format(new Date()));
        }else {
            orderList.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != orderCall) {
            orderCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only when the shared counter is exactly 1. It is reset first so the refresh happens
        // once, and the list then auto-refreshes 400 ms later through a handler on the main
        // thread.
        if (1 == AppConstants.unreadCount) {
            AppConstants.unreadCount = 0;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    orderList.autoRefresh(0);
                }

            }, 400);
        }
    }
}
