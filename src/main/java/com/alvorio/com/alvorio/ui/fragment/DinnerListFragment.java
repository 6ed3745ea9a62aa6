/*
 * Shows the signed-in user's own dinners as a paged list with a header row for adding a new one,
 * and sends the per-row requests the list triggers. Refresh resets page to 1 and loadMode to 0,
 * while load-more increments page and sets loadMode to 1; both go through requestDinnerList and
 * one OkHttp callback. Row actions come back through DinnerActionListener to requestStatusChange,
 * taps on rows go to requestDinnerById, and each of these shows a dialog first.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.ChelfDinnerAdapter;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DinnerListFragment extends BaseFragment2 {

    /**
     * Cached so a later onCreateView returns the same view and list state.
     */
    private View rootView;
    XListView listView;
    ArrayList<ChelfDinnerData> items;
    ChelfDinnerAdapter adapter;
    private Call call;
    private LinearLayout addDinnerLayout;
    /**
     * 1-based page in the URL; pageSize 10 is the last path segment.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * 0 for refresh, 1 for load-more; finishLoading reads it to stop the matching indicator.
     */
    int loadMode = 0;
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page advances before the request, so the request asks for the next page.
            page++;
            loadMode = 1;
            requestDinnerList();
        }
    };
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            loadMode = 0;
            listView.showFooter();
            requestDinnerList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initListeners runs after initViews because the adapter and addDinnerLayout are created
        // there.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_dinner, container, false);
            initViews(rootView);
            initListeners();
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before reuse.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.dinner_lv);
        items = new ArrayList<>();
        adapter = new ChelfDinnerAdapter(items, getActivity());
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        addHeaderView();
        autoRefresh();
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_dinner_headview, null);
        addDinnerLayout = (LinearLayout) headerView.findViewById(R.id.add_dinner_lin);
        listView.addHeaderView(headerView);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new DinnerItemClickListener2(this));
        adapter.setListener(new DinnerActionListener(this));
        addDinnerLayout.setOnClickListener(new ChefClickListener(this));
    }

    final void autoRefresh() {
        listView.autoRefresh(0);
    }

    public void requestDinnerList() {
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/dinner/store/getDinnerList/")
                .append(page)
                .append("/")
                .append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("status", "all");
        // Stored in call so onDestroy can cancel it; a later request replaces the reference.
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new DinnerListCallback2(this));
    }

    public void requestDinnerById(String dinnerId) {
        showDialog("");
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/dinner/store/getDinner/")
                .append(dinnerId);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new DinnerDetailCallback(this, dinnerId));
    }

    final void finishLoading() {
        if (loadMode == 0) {
            // A refresh stops with the current time as month-day hour:minute:second; a load-more
            // only stops the footer.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            String time = format.format(new Date());
            listView.stopRefresh(time);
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

    public void createEmptyDinner() {
        // Shows a dialog and asks the server to create an empty dinner; CreateDinnerCallback
        // receives the answer.
        showDialog("");
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/dinner/store/create/emptyDinner");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new CreateDinnerCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pendingCount of 1 is consumed here and reset to 0, so the reload is posted only once,
        // 400 ms later on the main thread.
        if (1 == AppConstants.pendingCount) {
            AppConstants.pendingCount = 0;
            new Handler().postDelayed(new ChefReloadRunnable(this), 400);
        }
    }

    public void requestStatusChange(int position, String url, int status) {
        showDialog("");
        // The id is read now, while position still matches items; the path is url followed by the
        // id, and the id is also sent as a parameter.
        String dinnerId = items.get(position).getId();
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/api")
                .append(url)
                .append(dinnerId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("dinnerId", dinnerId);
        // status and position travel with the callback so the success task can update that row.
        HttpUtils.postObjectMap(sb.toString(), params).enqueue(new DinnerActionCallback(this, status, position));
    }
}
