/*
 * Lists the comments for one dinner, fetched page by page from the server and shown in an
 * XListView. onCreate reads the dinner id, initView builds the adapter over dinnerDatas, and
 * loadData requests the page in pageNum. pullLoadMore advances pageNum and sets loadType to 1 so
 * that replies append instead of replacing. The network callback runs off the main thread and
 * returns through runOnUiThread before touching the list. The load-more trigger is switched off
 * once a page comes back short.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论列表
 */
public class EaterCommentListActivity extends BaseActivity {

    private CommonAdapter adapter;
    private List<CommentData> dinnerDatas;
    private XListView comment_listView;
    //页码
    private int pageNum = 1;
    //每页的数量
    private final int pageSize = 10;
    //加载数量的类型，0：清空原先的数据
    private int loadType = 0;

    /**
     * 访问的饭局ID
     */
    private String dinnerID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_eater_comment_list);
        // Requires the launching Intent to carry extras; getExtras() returns null otherwise and
        // this call throws.
        dinnerID = getIntent().getExtras().getString("dinnerID");
        initView();
        loadData();
    }


    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("评价列表");
        comment_listView = (XListView) findViewById(R.id.comment_listView);
        comment_listView.setAutoLoadEnable(true);
        dinnerDatas = new ArrayList<>();
        adapter = new CommonAdapter<CommentData>(this, R.layout.item_shop_detail_comment, dinnerDatas) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, CommentData item) {
                ImageView imgview = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                RatingBar ratingBar = (RatingBar) viewHolder.getContentView().findViewById(R.id.iv_score);
                // A null rank shows zero stars; otherwise the numeric rank is converted to a float
                // rating.
                if (item.rank == null) {
                    ratingBar.setRating(0);
                } else {
                    ratingBar.setRating(Float.valueOf(item.rank.floatValue()));
                }
                viewHolder.setTextForTextView(R.id.tv_time, item.createtime);
                imageLoader.displayImage(item.imageurl, imgview, mOptions);
                viewHolder.setTextForTextView(R.id.tv_comment_username, item.name);
                viewHolder.setTextForTextView(R.id.tv_comment_ctx, item.content);
            }
        };
        comment_listView.setAdapter(adapter);
        // pullLoadMore is a field initialised when the activity is constructed, so it is already
        // set here even though it is declared further down.
        comment_listView.setPullLoadEnable(pullLoadMore);
    }


    /**
     * 请求数据
     */
    public void loadData() {
        showDialog("加载中..");
        // The path carries the dinner id, page and page size: dinner 42 on page 2 ends in
        // /comment/dinner/42/2/10. The token goes in the request data map.
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/comment/dinner/").append(dinnerID).append("/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Undoes the page advance of a failed load-more, so the next load-more
                        // asks for the same page again: a failure on page 3 returns pageNum to 2,
                        // and the next scroll requests 3 again. A failed first load keeps page 1.
                        if (loadType == 1 && pageNum > 1) {
                            pageNum--;
                        }
                        UIUtils.showToast(EaterCommentListActivity.this, "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsing happens on the callback thread, and only the parsed bean is passed to
                // the UI thread.
                final CommentBean commentBean = HttpUtils.getHttpResult(response, CommentBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null bean only closes the dialog and shows no message.
                        if (commentBean != null) {
                            int code = commentBean.getCode();
                            if (200 == code) {
                                List<CommentData> tempDinnerDatas = commentBean.data;
                                // Only the first load runs with loadType 0 and clears the list;
                                // loadType stays 1 after the first load-more, so every later page
                                // appends.
                                if (loadType == 0) {
                                    dinnerDatas.clear();
                                }
                                if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                    dinnerDatas.addAll(tempDinnerDatas);
                                }
                                adapter.notifyDataSetChanged();
                                comment_listView.showPullLoad();
                                // A page shorter than pageSize is taken as the last: 7 items out
                                // of 10 turns off auto-load and shows the no-more footer. A full
                                // page of 10 leaves loading on, and an empty next page then ends
                                // it here.
                                if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                    comment_listView.setAutoLoadEnable(false);
                                    comment_listView.noMoreForShow();
                                }
                            } else {
                                // The "" + concatenation turns a null message into the text
                                // "null".
                                UIUtils.showToast(EaterCommentListActivity.this, commentBean.getMsg() + "", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });

    }


    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            // Advances the page before loading; the failure path in loadData rolls it back.
            pageNum++;
            loadType = 1;
            loadData();
        }
    };
}
