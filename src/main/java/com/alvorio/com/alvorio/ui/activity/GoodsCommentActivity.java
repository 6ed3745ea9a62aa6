/*
 * Shows a paged list of comments for one goods item, with pull-to-refresh and load-more. onCreate
 * reads goodsId from the intent, binds an adapter over the comments list, attaches the listeners
 * and starts the first fetch. Each fetch builds its URL from goodsId, page and pageSize and posts
 * the token; GoodsCommentCallback handles the reply. The page and refreshType fields decide which
 * page is requested and how the list's loading indicator is stopped, and onDestroy cancels the
 * last request.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_comment;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter;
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
 * 功能：商品评价
 */
public class GoodsCommentActivity extends BaseSwipeBackActivity {
    XListView listView;

    LoadingLayout loadingLayout;

    CommentAdapter adapter;

    /**
     * Created once in initAdapter and given to the adapter; showEmptyState reads it to choose
     * between the list and the empty view.
     */
    ArrayList<GoodsDetailMobile_comment> comments;

    private String goodsId;

    // 页码
    int page = 1;

    // 每页数量
    private final int pageSize = 10;

    // 刷新类型 0-下拉刷新
    int refreshType = 0;

    /**
     * Holds only the most recent call: each requestComments overwrites it, so onDestroy can cancel
     * only that one.
     */
    private Call requestCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_shop_evaluation);
        initView();
        initLoadingListener();
    }

    /**
     * 初始化view
     */
    private void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("商品评价");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        listView = (XListView) findViewById(R.id.lv_dinner_comment_list);
        // Must run before loadComments so that comments and adapter exist before any response can
        // arrive.
        initAdapter();
        // The listener fields are initialised when the object is constructed, before onCreate, so
        // they are non-null here even though they are declared further down.
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        loadComments();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter(GoodsCommentActivity.this, comments);
        listView.setAdapter(adapter);
    }

    private void initLoadingListener() {
        loadingLayout.setRetryListener(new GoodsCommentRetryListener(this));
    }

    /**
     * Shows the loading state and then fetches; requestComments by itself shows no loading state.
     */
    final void loadComments() {
        this.showLoading("加载中...");
        requestComments();
    }

    public void requestComments() {
        StringBuffer buff = new StringBuffer("http://api.app.example/mobile/apiv2");
        // With goodsId "g1" and page 2 the path ends in "/goods/comment/g1/2/10"; a missing
        // goodsId extra is appended as the text "null".
        buff.append("/goods/comment/").append(goodsId).append("/").append(page).append("/")
                .append(pageSize);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", MyApplication.getInstance().getToken());
        requestCall = HttpUtils.postEncodedMap(buff.toString(), param);
        requestCall.enqueue(new GoodsCommentCallback(GoodsCommentActivity.this));
    }

    final void showEmptyState() {
        // A non-empty list just clears the loading state; a null or empty list shows the
        // no-comment message and image instead.
        if (comments != null && comments.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_comment_msg), R.drawable.no_order_img);
        }
    }

    final void onLoadFinished() {
        // refreshType 0 closes the pull-down header and passes the current time, formatted as
        // month-day and hours:minutes:seconds. Any other value ends a load-more.
        if (refreshType == 0) {
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss");
            listView.stopRefresh(df.format(new Date()));
        } else {
            listView.stopLoadMore();
        }
    }

    private OnLoadMoreListener loadMoreListener = new GoodsCommentLoadMoreListener(this);
    private OnRefreshListener refreshListener = new GoodsCommentRefreshListener(this);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending request once the activity is destroyed; the null check
        // covers the case where no request has been made.
        if(requestCall != null) {
            requestCall.cancel();
        }
    }
}
