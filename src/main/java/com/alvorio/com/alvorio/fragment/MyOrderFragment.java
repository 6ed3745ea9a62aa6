/*
 * Shows a paged, pull-to-refresh list of orders filtered by the status passed in the fragment
 * arguments. Store orders are loaded when the type argument is above zero, and the user's own
 * orders otherwise. A refresh (loadType 0, page 1) replaces the rows and a load-more (loadType 1,
 * next page) appends them; on failure or a non-200 code the page number is stepped back. A header
 * text line shows "no orders" or a network error whenever the list is empty, and is hidden once
 * rows exist.
 */
package com.alvorio.com.alvorio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.adapter.MyOrderAdapter;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderFragment extends Fragment {
    private View view;
    private XListView dinner_listView;
    private MyOrderAdapter adapter;
    private List<OrderDataBean> orderDataBeans;
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * 0 means refresh and 1 means load-more. It decides whether a success clears the list, whether
     * a failure rolls back pageNum, and which indicator clearListView stops.
     */
    private int loadType = 0;
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            pageNum++;
            loadType = 1;
            loadData();
        }
    };
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            pageNum = 1;
            loadType = 0;
            // Turns the load-more footer back on, which an earlier short page may have turned off.
            dinner_listView.startPullLoad();
            loadData();
        }
    };
    private String orderStatus;
    private int type;
    private TextView emptyTv;
    /**
     * Each loadData call overwrites this field, so onDestroy cancels only the latest request.
     */
    private Call call;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "orderStatus" gives null, which is then
        // sent as the status value. A missing "orderType" defaults to 0, which selects the user's
        // own orders.
        orderStatus = getArguments().getString("orderStatus");
        type = getArguments().getInt("orderType", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once, then reused. On later passes it is detached from
        // its previous parent so it can be returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_normal_list, container, false);
            initView(view);
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

    private void initView(View view) {
        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        orderDataBeans = new ArrayList<>();
        adapter = new MyOrderAdapter(getActivity(), orderDataBeans);
        dinner_listView.setAdapter(adapter);
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        addHeadView();
        loadFirst();
    }

    private void addHeadView() {
        // The empty-state line is added as a list header, so it scrolls with the list and is only
        // hidden, never removed.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty);
        dinner_listView.addHeaderView(emptyView);
    }

    /**
     * 第一次加载数据
     */
    private void loadFirst() {
        // Starts the first load through the list view rather than by calling loadData directly.
        dinner_listView.update(0);
    }

    /**
     * 订单列表接口，type大于0时获取商店订单
     */
    public void loadData() {
        // Path is the endpoint, then page number, then page size. For example, type 1 on its
        // second page uses the store list endpoint with page 2, size 10.
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append(type > 0 ? "/orders/store/list/" : "/orders/list/")
                .append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("status", orderStatus);
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // isAdded guards getActivity, which is used after the fragment may have detached.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadType == 1) pageNum--;
                            clearListView();
                            // The error text shows only while the list is empty. After a failed
                            // load-more with rows still present, the toast is the only sign of the
                            // failure.
                            emptyTv.setText("网络连接失败");
                            setEmptyViewVisibility();
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final OrderBean orderBean = HttpUtils.getHttpResult(response, OrderBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (orderBean != null) {
                                int code = orderBean.getCode();
                                if (200 == code) {
                                    List<OrderDataBean> tempDinnerDatas = orderBean.getData();
                                    if (loadType == 0) {
                                        orderDataBeans.clear();
                                    }
                                    // A null or empty page adds nothing, but still counts as short
                                    // below.
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        orderDataBeans.addAll(tempDinnerDatas);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The text is reset after each success, replacing any earlier
                                    // error message. A non-200 code leaves the text and its
                                    // visibility as they were.
                                    emptyTv.setText("当前没有相关订单");
                                    setEmptyViewVisibility();
                                    dinner_listView.showPullLoad();
                                    // Fewer than 10 rows on a page ends paging. For example, 4
                                    // rows on page 3 hides the load-more footer.
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        dinner_listView.noMoreForShow();
                                    }
                                } else {
                                    if (loadType == 1) pageNum--;
                                    UIUtils.showToast(getActivity(), orderBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                            // Runs even when the parsed bean is null, so the refresh or load-more
                            // indicator always stops.
                            clearListView();
                        }
                    });
                }
            }
        });
    }

    private void setEmptyViewVisibility() {
        // Shown only when the list has no rows; any row hides it.
        if (orderDataBeans.size() > 0) {
            emptyTv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新完成
     */
    private void clearListView() {
        if (loadType == 0) {
            // A new formatter is made on each call. Its month-day and time string is passed as the
            // last-refresh time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            dinner_listView.stopRefresh(dateFormat.format(new Date()));
        } else dinner_listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
    }
}
