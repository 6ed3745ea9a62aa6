/*
 * Shows a paged list of orders filtered by an order status from the fragment arguments, and
 * confirms an order on the server when a row's click callback fires. onCreateView inflates the
 * layout once, and initView wires the adapter, the refresh and load-more listeners and an
 * empty-text header before the first load. Each listener sets pageNum and loadType before calling
 * loadData. The enqueued callback reads those fields back on the UI thread to decide whether to
 * replace or append rows, which list animation to stop and whether to roll the page back.
 * confirmOrder updates the tapped row in place when the server answers with code 200.
 */
package com.alvorio.com.alvorio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alvorio.com.alvorio.adapter.MyChefOrderAdapter;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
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
 * 说明:我的厨师订单Fragment
 */
public class MyChefOrderFragment extends BaseFragment {

    private XListView dinner_listView;
    private MyChefOrderAdapter adapter;
    private List<OrderDataBean> orderDataBeans;
    /**
     * 1-based page index placed in the request path; refresh resets it to 1 and load-more
     * increments it before the request is sent.
     */
    private int pageNum = 1;
    /**
     * Also used to detect the last page: a response with fewer rows than this is treated as the
     * end of the list.
     */
    private final int pageSize = 10;
    private TextView emptyTv;//显示空的view
    private View view;
    /**
     * Handles of the most recent requests; each new request overwrites the previous handle.
     */
    private Call call, confirmOrderCall;
    private String orderStatus;//订单状态
    private int loadType = 0;//0:刷新  1:加载更多

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and carry the status here, since it is read
        // unconditionally; the value is sent as the status field in every loadData request.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation so the list and its data survive; on reuse
        // it is detached from its old parent first, because a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_normal_list, container,
                    false);
            initView(view);
        } else {
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }

        return view;
    }

    private void initView(View view) {
        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        // The adapter and the list view share this one list instance, so loadData mutates it and
        // calls notifyDataSetChanged rather than replacing it.
        orderDataBeans = new ArrayList<>();
        adapter = new MyChefOrderAdapter(getActivity(), orderDataBeans);
        adapter.setAdapterItemClick(new AdapterItemClick() {
            @Override
            public void onItemClick(int position, int type) {
                // position is used directly as an index into orderDataBeans, so it must be the
                // adapter's data position; type is ignored.
                confirmOrder(orderDataBeans.get(position));
            }
        });
        dinner_listView.setAdapter(adapter);
        // Both listener fields are assigned by field initializers at construction, so they are
        // already non-null when initView runs.
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        addHeadView();
        loadFirst();
    }

    private void addHeadView() {
        View head = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_empty_view, null);
        emptyTv = (TextView) head.findViewById(R.id.empty);
        dinner_listView.addHeaderView(head);
    }

    private void loadFirst() {
        dinner_listView.update(0);
    }

    /**
     * 下拉刷新
     */
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        public void onRefresh() {
            // Refresh always restarts at page 1 and marks the result to replace the current rows.
            pageNum = 1;
            loadType = 0;
            dinner_listView.startPullLoad();
            loadData();
        }
    };

    /**
     * 加载更多
     */
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        public void onLoadMore() {
            // Load-more advances the page before the request; the failure paths step it back so a
            // retry asks for the same page again.
            pageNum++;
            loadType = 1;
            loadData();
        }
    };

    /**
     * <br> 功能简述:请求网络获取订单列表
     */
    public void loadData() {
        StringBuffer strBuffer = new StringBuffer("https://api.homedining.example/mobile/api");
        // With pageNum 2 the path ends in /orders/store/list/2/10.
        strBuffer.append("/orders/store/list/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("status", orderStatus);
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Callbacks run off the main thread; isAdded keeps getActivity() from being used
                // after detachment, and all view work is posted to the UI thread.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearListView();
                            // Undoes the increment from onLoadMore, for example a failed page 3
                            // goes back to 2; the pageNum > 1 check keeps the index at 1 or above.
                            if (loadType == 1 && pageNum > 1) {
                                pageNum--;
                            }
                            emptyTv.setText("网络连接失败");
                            setEmptyViewVisibility();
                            UIUtils.showToast(getActivity(), "网络连接失败",
                                    Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed on the network thread before posting; a null bean only stops
                // the list animation and leaves rows unchanged.
                final OrderBean orderBean = HttpUtils.getHttpResult(response, OrderBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearListView();
                            if (orderBean != null) {
                                int code = orderBean.getCode();
                                if (200 == code) {
                                    List<OrderDataBean> tempDinnerDatas = orderBean.getData();
                                    // Refresh replaces the rows while load-more appends to them.
                                    if (loadType == 0) {
                                        orderDataBeans.clear();
                                    }
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        orderDataBeans.addAll(tempDinnerDatas);
                                    }
                                    adapter.notifyDataSetChanged();
                                    emptyTv.setText("当前没有相关订单");
                                    setEmptyViewVisibility();
                                    dinner_listView.showPullLoad();
                                    // With pageSize 10, receiving 7 rows or null data marks the
                                    // last page and calls noMoreForShow after showPullLoad.
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        dinner_listView.noMoreForShow();
                                    }
                                } else {
                                    // A non-200 code keeps the current rows, rolls the page back
                                    // like a network failure and shows the server's message.
                                    if (loadType == 1 && pageNum > 1) {
                                        pageNum--;
                                    }
                                    UIUtils.showToast(getActivity(), orderBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * <br> 功能简述:确认订单
     */
    private void confirmOrder(final OrderDataBean orderDataBean) {
        // A progress dialog covers the request and is dismissed first in both callbacks.
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.homedining.example/mobile/api");
        strBuffer.append("/orders/confirmOrder");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("orderId", orderDataBean.getId());
        confirmOrderCall = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        confirmOrderCall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            emptyTv.setText("网络连接失败");
                            setEmptyViewVisibility();
                            UIUtils.showToast(getActivity(), "网络连接失败",
                                    Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (baseBean != null) {
                                if (200 == baseBean.getCode()) {
                                    // Success edits the bean already held in orderDataBeans,
                                    // setting status 1 and its display name, then redraws the list
                                    // without reloading the page.
                                    orderDataBean.setStatus(1);
                                    orderDataBean.setStatusName("已确认");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    UIUtils.showToast(getActivity(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void setEmptyViewVisibility() {
        // The empty text is shown only when no rows are loaded, so its message changes but stays
        // hidden while rows exist.
        if (orderDataBeans.size() > 0) {
            emptyTv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载完毕，结束XListView的刷新或加载更多
     */
    private void clearListView() {
        // loadType picks which animation to stop: refresh is stopped with the finish time
        // formatted as month-day hour:minute:second, load-more just stops the footer.
        if (loadType == 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            dinner_listView.stopRefresh(dateFormat.format(new Date()));
        } else {
            dinner_listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list request if one was started, so its callback is not left pending after
        // destruction.
        if (call != null) {
            call.cancel();
        }
    }

}
