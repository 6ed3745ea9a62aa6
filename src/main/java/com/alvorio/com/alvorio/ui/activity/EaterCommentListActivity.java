/*
 * Shows the comments for one dinner in a paged list with pull-to-refresh and load-more. The dinner
 * id comes from the intent, and requestComments puts the id, page and page size into the URL path
 * and posts the token. CommentListCallback2 and the listener classes get this activity and work on
 * its package-private page, loadMode and commentList. onLoadFinished uses loadMode to stop a
 * refresh or a load-more, and showEmptyState shows the list or an empty hint. Any pending request
 * is cancelled in onDestroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.ui.adapter.CommentAdapter3;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** 用户评论列表 */

public class EaterCommentListActivity extends BaseSwipeBackActivity{

    /** 列表控件*/
    XListView commentListView;
    /** 评论Adapter*/
    CommentAdapter3 commentAdapter;
    /** 评论bean集合*/
    ArrayList<CommentData> commentList;
    /** 加载状态及错误布局*/
    LoadingLayout loadingLayout;
    /** 加载的分页*/
    int page = 1;
    /** 分页容量*/
    private final int pageSize = 10;
    /** 加载模式*/
    int loadMode = 0;
    /** 联网请求对象*/
    private Call requestCall;
    /** dinnerId*/
    private String dinnerId = "";
    /** 加载更多回调*/
    private OnLoadMoreListener loadMoreListener = new CommentLoadMoreListener(this);
    /** 刷新回调*/
    private OnRefreshListener refreshListener = new CommentRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_eater_comment_list);
        // Needs extras carrying "dinnerID"; getExtras() returns null when the intent has none.
        dinnerId = getIntent().getExtras().getString("dinnerID");
        initViews();
        setListeners();
    }

    /** 初始化列表*/
    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("评价列表");

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        //默认是加载状态
        loadingLayout.setLoading(true);

        commentListView = (XListView) findViewById(R.id.lv_dinner_comment_list);
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter3(this, commentList);
        commentListView.setAdapter(commentAdapter);
        // The list's load-more and refresh gestures go to the listener objects created as fields
        // above.
        commentListView.setPullLoadEnable(loadMoreListener);
        commentListView.setPullRefreshEnable(refreshListener);
        //首次加载
        loadFirstPage();
    }

    /** 设置监听器*/
    private void setListeners(){
        //重试监听
        loadingLayout.setRetryListener(new CommentRetryListener(this));
    }

    /** 首次加载评论*/
    final void loadFirstPage(){
        requestComments();
    }

    /** 联网查询评论*/
    public void requestComments() {
        // The page and size go in the path; for example, page 2 asks for
        // /comment/dinner/<id>/2/10.
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api").append("/comment/dinner/").append(dinnerId)
                .append("/").append(page).append("/").append(pageSize);
        HashMap<String,String>params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        requestCall = HttpUtils.postEncodedMap(sb.toString(), params);
        requestCall.enqueue(new CommentListCallback2(this));
    }

    /** 请求结束的展现界面*/
    final void showEmptyState(){
        if (commentList != null && commentList.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            // With no comments loaded, the loading view switches to an empty hint and image.
            loadingLayout.showEmpty(this.getResources().getString(R.string.common_no_comment_msg), R.drawable.no_order_img);
        }
    }

    /** 加载结束，停止刷新或加载更多*/
    final void onLoadFinished() {
        // loadMode 0 marks a pull-down refresh, which is stopped with the current time as MM-dd
        // HH:mm:ss; any other value stops load-more.
        if (loadMode == 0) {
            // 表示下拉刷新
            SimpleDateFormat simpleTime = new SimpleDateFormat("MM-dd HH:mm:ss");
            commentListView.stopRefresh(simpleTime.format(new Date()));
        } else {
            commentListView.stopLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestCall != null){
            // Cancels only the last request, which is the only one requestCall keeps.
            requestCall.cancel();
        }
    }
}
