package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.bean.OrderInfoDataBean;
import com.alvorio.com.alvorio.bean.RestaurantsDataBean;
import com.alvorio.com.alvorio.ui.adapter.OrderListAdapter3;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.Utils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the signed-in user's orders, optionally filtered by orderStatus, ten per request, with
 * pull-to-refresh, load-more and per-order cancel.
 */
public class OrderActivity extends BaseSwipeBackActivity {

    LoadingLayout loadingLayout;

    XListView orderList;

    List<OrderDataBean> orders;

    OrderListAdapter3 adapter;

    /**
     * 订单状态
     */
    private String orderStatus;

    private Call orderCall;

    /**
     * Next page to request, 1-based. It goes up by one only after a page parses fully and is reset
     * to 1 by refresh and retry.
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
        initRetryListener();
    }

    private void initView() {

        // Sent as the "status" form field and handed to the adapter.
        orderStatus = getIntent().getStringExtra("orderStatus");

        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("我的订单");

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        orderList = (XListView) findViewById(R.id.dinner_listView);

        orders = new ArrayList<>();
        // The adapter gets the same list instance, so changing orders and then calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new OrderListAdapter3(this, orders, orderStatus,orderList);
        adapter.setListener(new OrderListAdapter3.OnButtonClickListener() {
            @Override
            public void onCancel(int position) {
                cancelOrder(position);
            }
        });

        orderList.setAdapter(adapter);
        orderList.setPullLoadEnable(loadMoreListener);
        orderList.setPullRefreshEnable(refreshListener);

        // First load shows the full-screen loading view. refreshMode is still 0 here, so the
        // response hides that view instead of a pull indicator.
        loadData();
    }

    private void initRetryListener(){

        loadingLayout.setRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Restarting at page 1 makes the next successful response clear the list before
                // filling it.
                page = 1;
                loadData();
            }
        });

    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Page is kept, so the response is appended after the existing orders.
            refreshMode = 0;
            fetchOrders();
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Orders are not cleared here; the old list stays visible until the page-1 response
            // arrives and clears it.
            refreshMode = 1;
            page = 1;
            fetchOrders();
        }
    };


    final void loadData(){
        showLoading("加载中...");
        fetchOrders();
    }

    final void stopRefreshing(){
        orderList.stopRefresh();
    }

    /**
     * Requests page "page" of size pageSize through the URL path, e.g. page 2 →
     * .../orders/user/list/2/10. If the login check fails, it shows the error view and sends no
     * request.
     */
    public void fetchOrders() {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }
        StringBuffer urlPrefix = new StringBuffer("https://api.diner.example/mobile/apiv2")
                .append("/orders/user/list/").append(page).append("/").append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("status", orderStatus);
        orderCall = HttpUtils.postEncodedMap(urlPrefix.toString(), params);
        orderCall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                // During a pull refresh only the indicator is stopped and the current list is left
                // as it is. Otherwise the empty view appears if nothing is loaded yet.
                if (refreshMode==1) {
                    stopRefreshing();
                }else {
                    updateEmptyView();
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The indicator or overlay is dismissed before the body is checked, so it goes
                // away whatever the status code is.
                if (refreshMode == 1) {
                    stopRefreshing();
                } else {
                    hideLoading();
                }

                if (response.code() == 200 && response.body() != null) {
                    String responseStr = response.body().string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        // This clears before the status is checked. A page-1 reply with a
                        // non-success status leaves the list empty, and updateEmptyView then shows
                        // the no-order view.
                        if (page==1){
                            orders.clear();
                        }
                        try {
                            JSONObject responseObj = new JSONObject(responseStr);
                            String status = responseObj.optString("status");
                            if (AppConstants.SUCCESS_CODE.equals(status)) {

                                // A missing "data" array throws into the catch below, which skips
                                // page++ and the adapter refresh.
                                JSONArray jsonArray = responseObj.getJSONArray("data");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject orderJson = jsonArray.optJSONObject(i);
                                    OrderDataBean orderDataBean = new OrderDataBean();
                                    orderDataBean.setOrderid(orderJson.optString("orderid"));
                                    orderDataBean.setUsername(orderJson.optString("username"));
                                    orderDataBean.setAddress(orderJson.optString("address"));
                                    orderDataBean.setTelephone(orderJson.optString("telephone"));
                                    orderDataBean.setRemark(orderJson.optString("remark"));
                                    orderDataBean.setUserId(orderJson.optString("userId"));
                                    orderDataBean.setAddTime(orderJson.optString("addTime"));
                                    orderDataBean.setRestaurantid(orderJson.optString("restaurantid"));
                                    orderDataBean.setCreateOrderTime(orderJson.optString("createOrderTime"));
                                    orderDataBean.setFreight(orderJson.optString("freight"));
                                    orderDataBean.setPwaitPay(orderJson.optString("pwaitPay"));
                                    orderDataBean.setDistributionTime(orderJson.optString("distributionTime"));
                                    orderDataBean.setIsVc(orderJson.optString("isVc"));
                                    orderDataBean.setVcMoney(orderJson.optString("vcMoney"));
                                    orderDataBean.setStyles(orderJson.optString("styles"));
                                    orderDataBean.setGoodsTotalPrice(orderJson.optString("goodsTotalPrice"));
                                    orderDataBean.setStatus(orderJson.optString("status"));
                                    orderDataBean.setAmount(orderJson.optString("amount"));
                                    //餐厅信息
                                    JSONObject restObj = orderJson.optJSONObject("restaurantObj");
                                    RestaurantsDataBean restaurantsDataBean = new RestaurantsDataBean();
                                    // restaurantObj is optional; without it the order still gets
                                    // an empty RestaurantsDataBean.
                                    if (null != restObj) {
                                        String id = restObj.optString("id");
                                        restaurantsDataBean.setId(id);
                                        restaurantsDataBean.setName(restObj.optString("name"));
                                        restaurantsDataBean.setNotice(restObj.optString("notice"));
                                        restaurantsDataBean.setSendTime(restObj.optString("sendTime"));
                                        restaurantsDataBean.setSendCost(restObj.optString("sendCost"));
                                        restaurantsDataBean.setContactTel(restObj.optString("contactTel"));
                                        restaurantsDataBean.setAddress(restObj.optString("address"));
                                        restaurantsDataBean.setSendArea(restObj.optString("sendArea"));
                                        restaurantsDataBean.setGoodCommentRate(restObj.optString("goodCommentRate"));
                                        //餐厅图片
                                        JSONArray imgListArray = restObj.getJSONArray("imgList");
                                        ArrayList<String> imgUrls = new ArrayList<>();
                                        int imgLen = imgListArray.length();
                                        for (int k = 0; k < imgLen; k++) {
                                            imgUrls.add(imgListArray.getString(k));
                                        }

                                        Utils.saveRestaurantsData(restaurantsDataBean, imgUrls);
                                    }

                                    //订单菜品
                                    JSONArray orderinfoList = orderJson.getJSONArray("orderinfoList");
                                    ArrayList<OrderInfoDataBean> orderInfoList = new ArrayList<>();
                                    for (int j = 0; j < orderinfoList.length(); j++) {
                                        JSONObject orderInfoObj = orderinfoList.optJSONObject(j);
                                        OrderInfoDataBean orderInfoDataBean = new OrderInfoDataBean();
                                        // optInt yields 0 for a missing or non-numeric foodid or
                                        // foodBuynum.
                                        orderInfoDataBean.setFoodid(orderInfoObj.optInt("foodid"));
                                        orderInfoDataBean.setFoodAmount(orderInfoObj.optString("foodAmount"));
                                        orderInfoDataBean.setOrderid(orderInfoObj.optString("orderid"));
                                        orderInfoDataBean.setFoodname(orderInfoObj.optString("foodname"));
                                        orderInfoDataBean.setFoodPic(orderInfoObj.optString("foodPic"));
                                        orderInfoDataBean.setFoodBuynum(orderInfoObj.optInt("foodBuynum"));
                                        orderInfoList.add(orderInfoDataBean);
                                    }
                                    orderDataBean.setRestaurantsDataBean(restaurantsDataBean);
                                    orderDataBean.setOrderInfoList(orderInfoList);
                                    orders.add(orderDataBean);
                                }
                                // Advanced once per successful page, so after the first load page
                                // is 2 and load-more asks for .../list/2/10.
                                page++;

                                adapter.notifyDataSetChanged();
                                finishLoading();
                            }
                            // Runs for any parsed status, so a failed page-1 reply still switches
                            // to the empty view.
                            updateEmptyView();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    updateEmptyView();
                }

            }
        });
    }

    /**
     * position indexes orders as currently shown and is removed on success. It must still point at
     * the same order when the reply comes back.
     */
    final void cancelOrder(final int position) {
        if (AppUtils.checkLoginOrPrompt(this)) {

            showLoading("取消中...");

            StringBuffer urlPrefix = new StringBuffer("https://www.diner.example/eatathome/mobile/api/orders/")
                    .append("customMadeOperate/cancelNoAlipayOrder");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("orderId", orders.get(position).getId());
            // Shares orderCall with fetchOrders, so onDestroy cancels whichever request was
            // started last.
            orderCall = HttpUtils.postEncodedMap(urlPrefix.toString(), params);
            orderCall.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    hideLoading();
                    ToastUtils.showToast(MyApplication.getInstance(), getResources().getString(R.string.params_fail), 0);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            try {
                                JSONObject responseObj = new JSONObject(responseStr);
                                String status = responseObj.getString("status");
                                // Called before branching, so both the success and the failure
                                // status dismiss the overlay.
                                hideLoading();
                                if (AppConstants.SUCCESS_CODE.equals(status)) {
                                    // Removing an order shifts every later position down by one.
                                    orders.remove(position);
                                    updateEmptyView();
                                    ToastUtils.showToast(MyApplication.getInstance(), "已取消订单~", 0);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast(MyApplication.getInstance(), getString(R.string.operate_fail), 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoading();
                                ToastUtils.showToast(MyApplication.getInstance(), "操作失败！", 0);
                            }
                        }
                    }
                }
            });
        }
    }

    final void updateEmptyView(){
        // A null or empty list shows the no-order view. Anything else hides the loading layout so
        // the list shows through.
        if (orders==null || orders.size()<=0){
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_order_msg), R.drawable.no_order_img);
        }else {
            loadingLayout.setLoading(false);
        }
    }

    final void finishLoading(){
        if (refreshMode==0){ //更新刷新时间
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            orderList.setRefreshTime(dateFormat.format(new Date()));
        }else {
            // Reached when refreshMode is 1.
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

        // A value of exactly 1 triggers one automatic pull refresh. Resetting it to 0 first keeps
        // later resumes from repeating it.
        if (1 == AppConstants.unreadCount) {
            AppConstants.unreadCount = 0;
            // The Handler is created in onResume, so the delayed refresh runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    orderList.autoRefresh(0);
                }

            }, 400);
        }
    }
}
