/*
 * Lists goods in a two-column grid, fetched page by page with a GET through
 * HttpUtils.getWithVersion to a path ending in the page number and page size. GoodsListCallback is
 * given this activity to handle each response. page and appendMode are shared state: the scroll
 * and retry listeners set them, loadGoodsList reads page, and showLoadError reads appendMode. A
 * full-page LoadingLayout covers the first load, a footer row reports later pages, and
 * showLoadError chooses between them.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GoodsListMobile;
import com.alvorio.com.alvorio.ui.adapter.GoodsListAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.EndSpaceDecoration;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderSpanSizeLookup;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;

/**
 * 描述： 普通商品列表界面
 *
 */
public class GoodsListActivity extends BaseSwipeBackActivity {

    LoadingLayout loadingLayout = null;// 加载页
    RecyclerView recyclerView;// 列表
    SwipeRefreshLayout refreshLayout;

    private Call call;
    ArrayList<GoodsListMobile> goodsList;// 商品列表
    GoodsListAdapter goodsAdapter;// 列表适配器
    boolean loading = false;
    /**
     * A 1-based page number that loadGoodsList puts into the request URL.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * When non-zero, showLoadError reports a failure in the footer with a retry; the retry
     * listener sets it to 1.
     */
    int appendMode = 0;


    // 监听器
    private EndlessRecyclerOnScrollListener scrollListener;// 列表滚动监听
    private View.OnClickListener retryClickListener;

    public GoodsListActivity() {
        scrollListener = new EndlessRecyclerOnScrollListener() {
            public void onLoadMore(int currentPage) {
                // 加载更多
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(recyclerView);
                // Nothing is requested while a page is already loading or the end has been
                // reached.
                if (state == LoadingFooter.State.Loading
                        || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // Fewer items than (page + 1) * pageSize is taken as the end. With page 1,
                // pageSize 10 and 15 items, 15 < 20, so the footer shows the end.
                if (goodsList.size() < (page + 1) * pageSize) {
                    // 到达末尾
                    LoadingFooterHelper.setFooterState(GoodsListActivity.this, recyclerView, pageSize, LoadingFooter.State.TheEnd, null);
                } else {
                    // 请求
                    page = currentPage;
                    LoadingFooterHelper.setFooterState(GoodsListActivity.this, recyclerView, pageSize, LoadingFooter.State.Loading, null);
                    loadGoodsList();
                }
            }
        };
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试
                appendMode = 1;
                LoadingFooterHelper.setFooterState(GoodsListActivity.this,
                        recyclerView, pageSize, LoadingFooter.State.Loading, null);
                loadGoodsList();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        initViews();
        initListeners();
        loadGoodsList();
    }

    private void initViews() {
        // 标题栏
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("goodsName"));
        recyclerView = (RecyclerView) findViewById(R.id.rcl_goods_list);
        recyclerView.addItemDecoration(new EndSpaceDecoration(getResources().getDimensionPixelOffset(R.dimen.gap_10)));
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.showLoading(true);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // 列表
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsListAdapter(goodsList, this);
        HeaderAndFooterAdapter headerAndFooterAdapter = new HeaderAndFooterAdapter(goodsAdapter);
        recyclerView.setAdapter(headerAndFooterAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // HeaderSpanSizeLookup is given the wrapping adapter and the grid's span count of 2.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initListeners() {
        // 设置监听
        loadingLayout.setRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadGoodsList();
            }
        });
        refreshLayout.setOnRefreshListener(new GoodsListRefreshListener(this));
        // 设置分页滚动监听
        recyclerView.addOnScrollListener(new GoodsListEndlessScrollListener(this));
    }

    /**
     * 加载商品列表
     */
    public void loadGoodsList() {
        StringBuffer sb = new StringBuffer();
        sb.append("http://api.foodshop.example/mobile/apiv2").append("/goods/list")
                .append("/").append(page).append("/").append(pageSize);
        call = HttpUtils.getWithVersion(sb.toString());
        call.enqueue(new GoodsListCallback(this));
    }

    /**
     * 显示加载失败页面
     */
    final void showLoadError() {
        // The pull-to-refresh spinner is stopped in either branch.
        refreshLayout.setRefreshing(false);
        // With nothing listed, the full-page error is shown. Otherwise the items stay visible and
        // a toast appears, with a footer retry added when appendMode is non-zero.
        if (goodsList == null || goodsList.size() == 0)
            loadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        else {
            if (appendMode != 0)
                LoadingFooterHelper.setFooterState(GoodsListActivity.this,
                        recyclerView, pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
            ToastUtils.showToast(MyApplication.getInstance(), "网络异常，请重试", Toast.LENGTH_SHORT);
        }
    }
}
