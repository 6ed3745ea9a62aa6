/*
 * Lists the dinners a given user has taken part in, loaded page by page from the server into an
 * XListView. onCreate reads the userId extra, binds an empty list through the adapter, attaches
 * the refresh and load-more listeners, then starts an automatic refresh. loadDinners puts the
 * userId, pageNo and pageSize into the request path and passes the response to HotDinnerCallback2.
 * onLoadComplete then stops the refresh or the load-more indicator according to loadMode. The
 * pending request is cancelled when the activity is destroyed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.ui.adapter.HotDinnerAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OtherUserDinnerActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    XListView listView;

    /**
     * The adapter is built over this same list instance, so the rows come from whatever is put
     * into it.
     */
    List<HotDinnerData> dinnerList;
    HotDinnerAdapter dinnerAdapter;

    private Call pendingCall;

    private String userId;

    /**
     * A 1-based page index written into the request path, with a fixed page size of 10.
     */
    int pageNo = 1;
    private final int pageSize = 10;

    /** 正在加载中（0为刷新，1为加载更多）*/
    int loadMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_dinner);
        initViews();
        initAdapter();
        startRefresh();
    }


    private void initViews(){
        userId = getIntent().getStringExtra("userId");
        ((TextView)findViewById(R.id.title)).setText("他/她参加过的饭局");
        listView = (XListView) findViewById(R.id.cooker_listView);
        listView.setOnItemClickListener(this);
    }

    private void startRefresh(){
        // Triggers the list's refresh, which reaches the refresh listener.
        listView.autoRefresh(0);
    }


    private void initAdapter(){
        dinnerList = new ArrayList<>();
        dinnerAdapter = new HotDinnerAdapter(this,dinnerList);

        listView.setAdapter(dinnerAdapter);
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list positions are one ahead of dinnerList, so row 1 maps to element 0.
        String dinnerId = dinnerList.get(position - 1).id;
        startActivity(new Intent(this, DinnerDetailActivity.class).putExtra("dinnerId",dinnerId));

    }

    public void loadDinners() {

        StringBuffer buf = new StringBuffer("http://api.dinnerhost.example/mobile/api");
        // For example, userId "u1" and pageNo 2 produce ".../user/profile_eatList/u1/2/10".
        buf.append("/user/profile_eatList/").append(userId).append("/").append(pageNo).append("/").append(pageSize);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApplication.getInstance().getToken());
        pendingCall = HttpUtils.postEncodedMap(buf.toString(), params);
        pendingCall.enqueue(new HotDinnerCallback2(this));
    }



    /**加载完成操作*/
    final void onLoadComplete(){
        // loadMode 0 means refresh, which stops with a "MM-dd HH:mm:ss" timestamp. Any other value
        // stops load-more instead.
        if(loadMode == 0){
            SimpleDateFormat df = new SimpleDateFormat(
                    "MM-dd HH:mm:ss");
            listView.stopRefresh(df.format(new Date()));
        }else{
            listView.stopLoadMore();
        }
    }

    /**
     * These listeners are created at field initialization with this activity, before onCreate
     * runs, so they are ready when initAdapter attaches them.
     */
    private OnLoadMoreListener loadMoreListener = new OtherUserDinnerLoadMoreListener(this);
    private OnRefreshListener refreshListener = new OtherUserDinnerRefreshListener(this);
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request still in flight, if one was started.
        if (pendingCall != null)
            pendingCall.cancel();
    }
}
