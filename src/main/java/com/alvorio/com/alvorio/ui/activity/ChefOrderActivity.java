/*
 * Shows the store's completed orders in a list with pull-to-refresh and load-more. The listener
 * classes receive this activity and use pageIndex and refreshMode to drive fetchOrders, and
 * stopLoading closes whichever indicator matches refreshMode. Setup ends by starting a refresh,
 * which loads the first page. onDestroy cancels the most recent request.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.adapter.OrderListAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChefOrderActivity extends BaseSwipeBackActivity{

    XListView orderListView;
    TextView emptyView;

    List<OrderDataBean> orders;
    OrderListAdapter orderAdapter;

    /**
     * A 1-based page number placed in the URL path, together with pageSize.
     */
    int pageIndex = 1;
    private final int pageSize = 10;
    // 0 while refreshing from the top, otherwise loading more
    int refreshMode = 0;

    private String orderStatus;

    /**
     * Only the latest call is kept, so onDestroy can cancel only that request.
     */
    private Call call;

    private OnLoadMoreListener loadMoreListener = new OrderLoadMoreListener(this);
    private OnRefreshListener refreshListener = new OrderRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_order);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("已完成订单");

        orderListView = (XListView) findViewById(R.id.dinner_listView);

        orders = new ArrayList<>();
        orderAdapter = new OrderListAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);
        orderListView.setPullLoadEnable(loadMoreListener);
        orderListView.setPullRefreshEnable(refreshListener);
        // The empty message is a list header, so it scrolls with the list. updateEmptyView shows
        // it only while orders is empty.
        addEmptyHeader();
        startRefresh();
    }

    private void addEmptyHeader() {
        View emptyHeader = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        emptyView = (TextView) emptyHeader.findViewById(R.id.empty);
        orderListView.addHeaderView(emptyHeader);
    }

    private void startRefresh() {
        // Starts the list's own refresh, so the first load goes through the same refresh listener
        // as a user's pull.
        orderListView.autoRefresh(0);
    }

    public void fetchOrders() {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            // When the user is not logged in, the active indicator is stopped so the list does not
            // stay in a loading state.
            stopLoading();
            return;
        }

        // Example: pageIndex 2 gives ".../orders/store/list/2/10".
        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/apiv2")
                .append("/orders/store/list/")
                .append(pageIndex).append("/").append(pageSize);
        HashMap<String, String> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        // The status filter is fixed, so this screen only requests completed orders.
        param.put("status", "completed");

        call = HttpUtils.postEncodedMap(urlBuilder.toString(), param);
        call.enqueue(new OrderListCallback(this));
    }

    final void updateEmptyView(){
        if (orders.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void stopLoading() {
        if (refreshMode == 0) {
            // The refresh header is stamped with the current time in "MM-dd HH:mm:ss" form.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            orderListView.stopRefresh(format.format(new Date()));
        } else {
            orderListView.stopLoadMore();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            // Cancels the pending request when the screen is destroyed.
            call.cancel();
        }
    }
}
