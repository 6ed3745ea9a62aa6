/*
 * Shows the orders of one status, page by page. The status comes from the fragment arguments. Each
 * page of 10 is requested with the stored token, and the reply is handed to OrderListCallback.
 * page and loadType are package-visible so the runnables can read and adjust them. A row event
 * confirms that order through a separate request under a loading dialog. The view is kept across
 * re-creations, and the list call is cancelled in onDestroy.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.OrderListAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseFragment2 {

    private View rootView;

    XListView listView;
    List<OrderDataBean> orders;
    OrderListAdapter adapter;
    LoadingLayout loadingLayout;

    private String orderStatus;
    private Call loadCall;
    private Call confirmCall;

    /**
     * 1-based page number placed in the request path. A failed load-more steps it back by one in
     * OrderListNoNetworkRunnable.
     */
    int page = 1;
    private final int pageSize = 10;// 每页数量
    /**
     * finishRefresh and the no-network runnable both branch on this value.
     */
    int loadType = 0;// 0-下拉刷新 1-上拉加载

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold an orderStatus string, which is sent as the status parameter.
        // With no bundle set, getArguments returns null and this line throws.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first load are set up once per instance. A later call detaches
        // the kept view from any old parent, because a view that has a parent cannot be added
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chef_normal_list, container, false);

            initViews(rootView);

            bindRetryListener();

            loadData();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    private void initViews(View view) {
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);
        listView = (XListView) view.findViewById(R.id.dinner_listView);
        orders = new ArrayList<>();
        adapter = new OrderListAdapter(getActivity(), orders);
        adapter.setClickListener(new OrderItemListener(this));
        listView.setAdapter(adapter);
        // Both listener fields are initialised at declaration, when the instance is constructed,
        // so they already exist when this runs.
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
    }

    private OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);

    private OnRefreshListener refreshListener = new RefreshListener(this);

    private void bindRetryListener() {
        loadingLayout.setRetryListener(new OrderRetryListener(this));
    }

    final void loadData() {
        requestOrders();
    }

    /**
     * 获取订单
     */
    public void requestOrders() {
        // When the login check fails, the list shows an error state and no request is sent.
        if (!AppUtils.checkLoginOrPrompt(getActivity())) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }

        // 分页请求订单
        StringBuffer url = new StringBuffer
                ("http://api.dinner-app.example/mobile/apiv2").append("/orders/store/list/").append(page).append("/").append(pageSize);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.getInstance().getToken());
        paramsMap.put("status", orderStatus);
        // The call is kept so onDestroy can cancel it; each new request replaces the reference to
        // the previous one.
        loadCall = HttpUtils.postEncodedMap(url.toString(), paramsMap);
        loadCall.enqueue(new OrderListCallback(this));
    }

    /**
     * Any order hides the loading layout; with no orders, the no-order message and image are shown
     * instead.
     */
    final void updateEmptyState() {
        if (orders != null && orders.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_order_msg), R.drawable.no_order_img);
        }
    }

    /**
     * 确认订单
     */
    void confirmOrder(OrderDataBean order) {
        if (!AppUtils.checkLoginOrPrompt(getActivity())) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }

        // A loading dialog with an empty message stays up while the confirm request runs.
        showDialog("");
        StringBuffer url = new StringBuffer("http://www.dinner-app.example/eatathome/mobile/api/orders/").append("operate/confirmOrder");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.getInstance().getToken());
        paramsMap.put("orderId", order.getId());
        confirmCall = HttpUtils.postEncodedMap(url.toString(), paramsMap);
        confirmCall.enqueue(new OrderConfirmCallback(this, order));
    }

    final void finishRefresh() {
        // 停止刷新
        if (loadType == 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            listView.setRefreshTime(format.format(new Date()));
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel call
        if (loadCall != null) {
            loadCall.cancel();
        }
    }
}
