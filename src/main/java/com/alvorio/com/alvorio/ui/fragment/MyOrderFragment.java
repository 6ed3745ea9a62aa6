/*
 * Shows a paged list of orders for one status, taken from the orderStatus argument, in a
 * RecyclerView wrapped by a header/footer adapter. The screen has pull-to-refresh, a
 * loading/empty/error layout and endless scroll. The view is built once. initPresenter wires up
 * the list, creates the two API clients and a MyOrderPresenter, and starts the first load. The
 * presenter reports back through the MyOrderView methods. showOrderBase merges a page into the
 * shared orders list. showOrderError chooses between a full-screen error and a footer retry.
 * showOrderDetail opens the detail screen. page and loadType decide whether a result replaces the
 * list or extends it.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.MyOrderFragmentApi;
import com.alvorio.com.alvorio.api.OrderApi;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.MyOrderBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.bean.OrderDetailDataBean;
import com.alvorio.com.alvorio.presenter.MyOrderPresenter;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.NewOrderAdapter;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.MyOrderView;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.TopSpaceDecoration;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends LoadingFragment implements MyOrderView {
    @Bind(R.id.dinner_listView)
    RecyclerView dinner_listView;

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.nestedscroll)
    View nestedscroll;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private NewOrderAdapter orderAdapter;
    private HeaderAndFooterAdapter headerAdapter;

    private View rootView;

    private MyOrderFragmentApi myOrderApi;
    private OrderApi orderApi;
    MyOrderPresenter presenter;

    /**
     * Status string from the arguments; it is passed to the adapter and sent with every list
     * request.
     */
    private String orderStatus;

    /**
     * 保存订单列表
     */
    ArrayList<NewOrderDataBean> orders;

    /**
     * 1-based page number sent with each request; reload resets it to 1.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * 0 means the next result replaces the list. Any other value appends the result and lets a
     * failed load show a retry footer.
     */
    int loadType = 0;

    private EndlessRecyclerOnScrollListener scrollListener = new OrderLoadMoreScrollListener(this);

    private View.OnClickListener retryClickListener = new OrderRetryClickListener(this);


    /**
     * Set when a page returns fewer than pageSize rows, or when a removal leaves fewer than
     * pageSize rows; cleared at the start of every successful page.
     */
    boolean isLastPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding orderStatus; getArguments() is null when none were set, so
        // creating this fragment without setArguments fails here.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per instance; later calls detach the cached view from its old parent and
        // return it.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_normal_list, container, false);
            ButterKnife.bind(this, rootView);
            initPresenter();

        } else {
            if (null != rootView.getParent()) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化列表与Presenter.
     */
    private void initPresenter() {
        // The order matters. bindListeners sets the action listener on orderAdapter, so
        // initAdapter must run first. The presenter must exist before loadOrders, which does
        // nothing while it is null.
        initRecyclerView();
        initAdapter();
        bindListeners();
        orderApi = ApiFactory.create(OrderApi.class, "");
        myOrderApi = ApiFactory.create(MyOrderFragmentApi.class, "");
        presenter = new MyOrderPresenter(myOrderApi, orderApi, this);
        loadOrders();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        dinner_listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dinner_listView.addItemDecoration(new TopSpaceDecoration(DisplayUtil.dpToPx(10.0F)));
        dinner_listView.setHasFixedSize(true);
        // Stays in the loading state until the first page or an error arrives.
        mLoadingLayout.setLoading(true);
    }

    private void initAdapter() {
        orders = new ArrayList<>();
        orderAdapter = new NewOrderAdapter(getActivity(), orders, orderStatus);
        headerAdapter = new HeaderAndFooterAdapter(orderAdapter);
        // The RecyclerView is given the wrapping adapter, not orderAdapter itself.
        dinner_listView.setAdapter(headerAdapter);
    }

    private void bindListeners() {
        mLoadingLayout.setRetryListener(new OrderRetryListener2(this));
        swipeRefreshLayout.setOnRefreshListener(new OrderRefreshListener2(this));
        orderAdapter.setActionListener(new OrderActionHandler(this));
        //设置滚动监听
        dinner_listView.addOnScrollListener(scrollListener);
    }


    /**
     * 重新加载.
     */
    final void reload() {
        // Restarts from page 1 in replace mode, so the next result clears the current list.
        page = 1;
        loadType = 0;
        loadOrders();
    }

    final void loadOrders() {
        if (null != presenter) {
            // Page and size are sent as strings; with page 3 the call passes orderStatus, "3" and
            // "10".
            presenter.loadOrderList(orderStatus, String.valueOf(page), String.valueOf(pageSize));
        }
    }

    /**
     * 刷新页面.
     */
    private final void refreshIfNeeded() {
        // Refreshes only when AppConstants.unreadCount is exactly 1 and this fragment is not
        // hidden. The counter is reset to 0 first, so the same count does not trigger a second
        // refresh.
        if (1 == AppConstants.unreadCount && !isHidden()) {
            AppConstants.unreadCount = 0;
            // No refresh is posted while the loading layout is on screen. Otherwise
            // OrderRefreshRunnable runs 400 ms later on the current thread's looper.
            if (!mLoadingLayout.isShown()) {
                new Handler().postDelayed(new OrderRefreshRunnable(this), 400);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    @Override
    public void showLoading() {
        // The loading dialog is skipped when checkLoginOrPrompt returns false.
        if (!AppUtils.checkLoginOrPrompt(getActivity())) {
            return;
        }
        showLoading("");
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideLoading() {
        // Ends both the LoadingFragment dialog and the pull-to-refresh spinner.
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOrderError(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // With nothing listed, the whole layout switches to the no-network error. When rows are
        // already shown they stay, only a load-more (loadType not 0) adds a retry footer under
        // them, and a toast follows.
        if (orders == null || 0 == orders.size()) {
            if (isAdded()) {
                mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
            }
        } else {
            if (0 != loadType && isAdded()) {
                LoadingFooterHelper.setFooterState(getActivity(), dinner_listView, pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
            }
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showOrderBase(MyOrderBean.OrderBaseBean orderBaseBean) {
        mLoadingLayout.setLoading(false);
        nestedscroll.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // Reset here and set again below if this page turns out to be short.
        isLastPage = false;
        LoadingFooterHelper.setFooterState(dinner_listView, LoadingFooter.State.Normal);
        List<NewOrderDataBean> tempOrders = orderBaseBean.getOrderList();
        if (loadType == 0) {
            orders.clear();
        }
        // Index where the new rows begin: with 10 rows already listed and 4 arriving, start is 10
        // and a range of 4 is inserted.
        int start = orders.size();
        if (tempOrders != null && tempOrders.size() > 0) {
            orders.addAll(tempOrders);
        }
        orderAdapter.setTimeOptions(orderBaseBean.getTimePoint());
        // A page shorter than pageSize marks the end: 4 rows sets TheEnd, while exactly 10 leaves
        // the footer Normal so another page can be asked for. A null list sets neither.
        if ((tempOrders != null && tempOrders.size() < pageSize)) {
            isLastPage = true;
            LoadingFooterHelper.setFooterState(dinner_listView, LoadingFooter.State.TheEnd);
        }
        // A replace redraws every row; an append announces only the inserted range.
        if (loadType == 0) {
            orderAdapter.notifyDataSetChanged();
        } else {
            orderAdapter.notifyItemRangeInserted(start, orders.size() - start);
        }
        if (orders != null && orders.size() > 0) {
            mLoadingLayout.setLoading(false);
        } else {
            // For an empty result, nestedscroll is shown again together with the no-order message
            // and image.
            nestedscroll.setVisibility(View.VISIBLE);
            mLoadingLayout.showEmpty(getResources().getString(R.string.common_no_order_msg), R.drawable.no_order_img);
        }
    }

    @Override
    public void showOrderCount(int position) {
        dismissLoading();
        // position indexes orders directly. Removing a row can leave fewer than pageSize rows,
        // which is then treated as the last page.
        orders.remove(position);
        if ((orders.size() < pageSize)) {
            isLastPage = true;
            LoadingFooterHelper.setFooterState(dinner_listView, LoadingFooter.State.TheEnd);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderDetail(OrderDetailDataBean orderDetailDataBean, String orderId) {
        dismissLoading();
        // Packs the order detail into Intent extras: a DinnerDetailDataBean for display, and a
        // DinnerCreateOrderBeanData carrying orderId plus the payment fields.
        Intent i = new Intent(getActivity(), DinnerReservationDetailActivity.class);
        i.putExtra("remark", orderDetailDataBean.getRemark());
        i.putExtra("orderTime", orderDetailDataBean.getDinnerTime());
        DinnerDetailDataBean dinnerDetailDataBean = new DinnerDetailDataBean();
        dinnerDetailDataBean.setName(orderDetailDataBean.getName());
        dinnerDetailDataBean.setAddress(orderDetailDataBean.getAddress());
        // Price is converted to a string here and again for the totalPrice extra.
        dinnerDetailDataBean.setPrice(orderDetailDataBean.getPrice() + "");
        dinnerDetailDataBean.setTitle(orderDetailDataBean.getTitle());
        dinnerDetailDataBean.setDate(orderDetailDataBean.getDinnerTime());
        dinnerDetailDataBean.setType(orderDetailDataBean.getType());
        i.putExtra("dinnerDetailDataBean", dinnerDetailDataBean);
        DinnerCreateOrderBean_v payData = new DinnerCreateOrderBean_v();
        // DinnerCreateOrderBeanData is an inner class, so it is created through the payData
        // instance; only the inner object goes into the Intent.
        DinnerCreateOrderBean_v.DinnerCreateOrderBeanData dinnerCreateOrderBeanData = payData.new DinnerCreateOrderBeanData();
        dinnerCreateOrderBeanData.id = orderId;
        dinnerCreateOrderBeanData.wxId = orderDetailDataBean.getWxid();
        dinnerCreateOrderBeanData.wxnoncestr = orderDetailDataBean.getWxnoncestr();
        dinnerCreateOrderBeanData.wxsign = orderDetailDataBean.getWxsign();
        dinnerCreateOrderBeanData.wxtimestamp = orderDetailDataBean.getWxtimestamp();
        dinnerCreateOrderBeanData.wxurl = orderDetailDataBean.getWxurl();
        dinnerCreateOrderBeanData.orderId = orderDetailDataBean.getAlipayOrderId();
        i.putExtra("promoPrice", orderDetailDataBean.getPromoPrice());
        i.putExtra("dinnerCreateOrderBean_v", dinnerCreateOrderBeanData);
        i.putExtra("totalPrice", orderDetailDataBean.getPrice() + "");
        i.putExtra("personNum", Integer.valueOf(orderDetailDataBean.getOrderCount()));
        startActivity(i);
    }

    @Override
    public boolean isListEmpty() {
        // Reflects the shared orders list, including rows removed by showOrderCount.
        return orders.isEmpty();
    }

}
