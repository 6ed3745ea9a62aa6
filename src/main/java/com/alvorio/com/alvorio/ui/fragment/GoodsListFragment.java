package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.GoodsListFragmentApi;
import com.alvorio.com.alvorio.bean.GoodsListMobile;
import com.alvorio.com.alvorio.presenter.GoodsListPresenter;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.GoodsListAdapter;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.GoodsListView;
import com.alvorio.com.alvorio.widget.EndSpaceDecoration;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderSpanSizeLookup;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListFragment extends LazyLoadFragment implements GoodsListView
{

    private View rootView;

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rcl_goods_list)
    RecyclerView choiceListView;

    private GoodsListAdapter adapter;

    private ArrayList<GoodsListMobile> goodsList;

    int pageIndex = 1;

    private final int pageSize = 10;

    int loadType = 0;

    boolean isTheEnd;

    private boolean isViewCreated;

    private GoodsListFragmentApi api;
    private GoodsListPresenter presenter;
    private boolean isRequested;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // fragment布局
            rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
            ButterKnife.bind(this, rootView);
            initComponents();
            isViewCreated = true;
            loadData();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        setupViews();
        setupRecyclerView();
        setupListeners();
    }

    /**
     * 初始化控件显示状态
     */
    private void setupViews() {
        // 设置下拉进度的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        // 添加分隔线
        choiceListView.addItemDecoration(new EndSpaceDecoration(getResources().getDimensionPixelOffset(R.dimen.gap_10)));
        choiceListView.setHasFixedSize(true);
        // 显示加载进度
        mLoadingLayout.setLoading(true);
    }

    /**
     * 创建recycleView的adapter，并设置其对应的layoutManager
     */
    private void setupRecyclerView() {
        goodsList = new ArrayList<>();
        adapter = new GoodsListAdapter(goodsList, getActivity());
        // 包装一下Adapter添加HeaderView\FooterView
        HeaderAndFooterAdapter headerAdapter = new HeaderAndFooterAdapter(adapter);
        // 设置adapter
        choiceListView.setAdapter(headerAdapter);
        // 添加GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterAdapter) choiceListView.getAdapter(), manager.getSpanCount()));
        // 为choiceListView设置LayoutManager，前提是需要先设置adapter
        choiceListView.setLayoutManager(manager);
    }

    /**
     * 初始化presenter及接口对象
     */
    private void initPresenter() {
        api = (GoodsListFragmentApi) ApiFactory.create2(GoodsListFragmentApi.class, "");
        presenter = new GoodsListPresenter(api, this);
        requestGoodsPage();
    }

    /**
     * 界面操作监听器
     */
    private void setupListeners() {
        // 设置重试监听
        mLoadingLayout.setRetryListener(new GoodsListRetryListener(this));
        // 设置下拉监听
        swipeRefreshLayout.setOnRefreshListener(new GoodsListRefreshListener(this));
        // 设置列表滑动监听
        choiceListView.addOnScrollListener(scrollListener);
    }

    // 加载更多recycleView的监听器
    private EndlessRecyclerOnScrollListener scrollListener = new GoodsListLoadMoreListener(this);

    // footer重试的监听器
    private View.OnClickListener retryClickListener = new GoodsListFooterClickListener(this);
    /**
     * 请求加载首页数据
     */
    final void requestGoodsPage() {
        if (presenter != null) {
            presenter.loadGoodsList(String.valueOf(pageIndex), String.valueOf(pageSize));
        }
    }

    @Override
    public void clearGoodsList() {
        // 取消下拉刷新的状态
        swipeRefreshLayout.setRefreshing(false);
        if (goodsList == null || goodsList.size() == 0) {
            if (isAdded()) {
                // 加载失败时的状态
                mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
            }
        } else {
            // 判断是否首次加载
            if (loadType != 0 && isAdded()) {
                // 更换footer的状态，并设置footer重试的监听
                LoadingFooterHelper.setFooterState(getActivity(), choiceListView, pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
            } else {
                // 隐藏footer的状态
                LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
            }
            // 显示toast提示
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showGoodsList(List<GoodsListMobile> goodsList) {
        // 隐藏加载状态
        mLoadingLayout.setLoading(false);
        // 取消下拉刷新的状态
        swipeRefreshLayout.setRefreshing(false);
        // 更换footer的状态，初始状态
        isTheEnd = false;
        LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
        // 判断是否首次加载
        if (loadType == 0) {
            // 清空原有数据
            this.goodsList.clear();
        }
        int start = this.goodsList.size();
        // 判断是否有数据
        if (goodsList != null && goodsList.size() > 0) {
            // 添加数据
            this.goodsList.addAll(goodsList);
        }
        // 判断获取的数据条数是否小于每页加载的条数
        if (goodsList != null && goodsList.size() < pageSize) {
            // 暂无更多数据的标识
            isTheEnd = true;
            // 更新footer的状态
            LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.TheEnd);
        }
        // 判断是否首次加载
        if (loadType == 0) {
            // 通知整体发生改变
            adapter.notifyDataSetChanged();
        } else {
            // 通知更新添加的位置
            adapter.notifyItemRangeInserted(start, this.goodsList.size() - start);
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void loadData() {
        if (isViewCreated && visibleToUser && !isRequested) {
            isRequested = true;
            initPresenter();
        }
    }
}
