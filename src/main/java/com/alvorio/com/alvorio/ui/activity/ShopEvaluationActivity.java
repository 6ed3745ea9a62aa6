/*
 * Shows a shop's comments in a pull-to-refresh, load-more list, with the shop taken from the
 * "shopId" extra. requestComments builds a paged URL from shopId, page and pageSize, posts the
 * token, and hands the response to ShopEvaluationCallback. The package-visible page, loadMode,
 * comments and adapter are shared with the separate refresh, load-more and retry listener classes
 * and the callback. finishLoading and updateEmptyState settle the list indicator and the empty
 * view after a response. The last call is kept so onDestroy can cancel it.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter2;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 店铺评价界面
 */

public class ShopEvaluationActivity extends BaseSwipeBackActivity {

    XListView listView;
    LoadingLayout loadingLayout;
    CommentAdapter2 adapter;
    ArrayList<CommentData> comments;

    private String shopId;
    private Call call;
    /**
     * The page number goes directly into the request path and starts at the first page.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * Zero means the pending request came from a pull-to-refresh; any other value is treated as
     * load-more by finishLoading.
     */
    int loadMode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_shop_evaluation);
        initViews();
        initLoadingRetry();
    }

    private void initViews() {
        shopId = getIntent().getStringExtra("shopId");

        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("店铺评价");

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        listView = (XListView) findViewById(R.id.lv_dinner_comment_list);

        // The adapter is attached and both listeners are installed before loadData, so the first
        // response has a list to fill.
        initAdapter();
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        loadData();
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter2(this, comments);
        listView.setAdapter(adapter);
    }

    private void initLoadingRetry() {
        loadingLayout.setRetryListener(new ShopEvaluationRetryListener(this));
    }


    //加载更多
    private OnLoadMoreListener loadMoreListener = new ShopEvaluationLoadMoreListener(this);

    //下拉刷新
    private OnRefreshListener refreshListener = new ShopEvaluationRefreshListener(this);

    final void loadData() {
        showLoading("加载中...");
        requestComments();
    }


    public void requestComments() {
        // For shopId "42" on page 2, the path ends in comment/42/2/10; a missing shopId appends
        // "null".
        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/apiv2")
                .append("/user/comment/")
                .append(shopId)
                .append("/")
                .append(page)
                .append("/")
                .append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        String token = MyApplication.getInstance().getToken();
        params.put("token", token);
        // Each request replaces the stored call, so only the most recent one is cancelled in
        // onDestroy.
        call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new ShopEvaluationCallback(this));
    }


    final void updateEmptyState() {
        // With at least one comment, the loading overlay is hidden; with a null or empty list, the
        // no-comment message and image are shown instead.
        if (comments != null && comments.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_comment_msg), R.drawable.no_order_img);
        }
    }

    final void finishLoading() {
        if (loadMode == 0) {
            // The refresh label shows month-day and time with no year.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            listView.stopRefresh(format.format(new Date()));
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}
