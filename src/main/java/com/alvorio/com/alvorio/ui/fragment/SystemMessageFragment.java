/*
 * Paged list of system messages with pull-to-refresh and load-more. RefreshListener4 and
 * LoadMoreListener4 set currentPage and refreshMode, then call requestMessages. MessageCallback
 * then posts ApplyMessagesTask or ShowMessagesDoneTask to the UI thread. Those tasks edit messages
 * and the adapter and end with finishLoading. Because these classes share the fields, currentPage
 * and refreshMode must be set before each request and read when it completes.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SystemMessageDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.SystemMessageAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SystemMessageFragment extends BaseFragment {

    private View rootView;
    private XListView listView;
    List<SystemMessageDataBean> messages;
    SystemMessageAdapter adapter;
    private Call messageCall;

    /**
     * A 1-based page placed in the URL path; the failure paths step it back after a failed
     * load-more.
     */
    int currentPage = 1;
    /**
     * Sent as the page size in the URL; ApplyMessagesTask appends whatever rows come back.
     */
    private final int pageSize = 10;
    // 0 = refresh (replace the list), 1 = load more (append)
    int refreshMode = 0;
    private OnLoadMoreListener loadMoreListener = new LoadMoreListener4(SystemMessageFragment.this);
    private OnRefreshListener refreshListener = new RefreshListener4(SystemMessageFragment.this);

    public SystemMessageFragment() {
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews and the first load run only when the view is first created, so returning to
        // the fragment keeps the loaded messages without a new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.dinner_listView);
        // Created once here; ApplyMessagesTask clears or appends to this same list before calling
        // notifyDataSetChanged.
        messages = new ArrayList<>();
        adapter = new SystemMessageAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        bindListeners();
        startLoading();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new MessageItemClickListener(SystemMessageFragment.this));
    }

    private void startLoading() {
        listView.autoRefresh(0);
    }

    public void requestMessages() {
        // For example, page 2 gives "/message/getSystemMessage/2/10"; the token and status go as
        // form fields.
        StringBuffer url = new StringBuffer("")
                .append("/message/getSystemMessage/").append(currentPage).append("/").append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("status", "all");
        // Kept so onDestroy can cancel it; each new request replaces the reference, so only the
        // latest call is tracked.
        messageCall = HttpUtils.postEncodedMap(url.toString(), params);
        messageCall.enqueue(new MessageCallback(SystemMessageFragment.this));
    }

    final void finishLoading() {
        // Mode 0 ends the pull-to-refresh with a formatted timestamp, and mode 1 ends the
        // load-more footer.
        if (refreshMode == 0) {
            SimpleDateFormat format = new SimpleDateFormat("");
            listView.stopRefresh(format.format(new Date()));
        } else listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callbacks also check isAdded before touching views, in case a response still
        // arrives.
        if (messageCall != null) messageCall.cancel();
    }
}
