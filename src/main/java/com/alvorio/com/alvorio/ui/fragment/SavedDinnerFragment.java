/*
 * Shows a paged, pull-to-refresh list of saved dinners: either the logged-in user's own (a POST
 * carrying the token) or another user's (chosen by the intent's userId). Helper classes in this
 * package read and write its package-private fields directly. The refresh and load-more listeners
 * set page and loadMode, requestData sends the request, and the callbacks post runnables that
 * update dinners, the adapter, the footer and the loading layout. A SavedDinner event on EventBus
 * triggers an automatic list refresh after 400 ms.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SavedDinnerFragment extends BaseFragment2 {
    /**
     * Kept across view recreation, so onCreateView can return the same inflated tree without
     * running initViews again.
     */
    private View rootView;

    XListView listView;
    LoadingLayout loadingLayout;

    /**
     * One-based page number placed in the request path. Load-more increments it before requesting,
     * and the failure and result handlers step it back when that load fails.
     */
    int page = 1;
    private final int pageSize = 10;

    /**
     * 0 means refresh: results replace dinners, and finishLoading stops the header. 1 means
     * load-more: results are appended, and the footer stops.
     */
    int loadMode = 0;

    /**
     * Backing list of the adapter; the result runnables clear and fill this same instance, so
     * reassigning it after setupAdapter would disconnect it from the adapter.
     */
    List<SavedDinner.SavedDinnerData> dinners;
    CommonAdapter adapter;

    /**
     * Most recent request; each new request overwrites it, and onDestroy cancels it.
     */
    private Call call;

    private boolean isOtherUser;
    private String userId;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once. Later calls detach the cached view from its previous
        // parent first, because Android refuses to add a view that still has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread can fire for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    private void initViews(View view) {
        // Both values come from the hosting activity's intent; isOtherUser defaults to false,
        // which selects the own-favorites request.
        isOtherUser = getActivity().getIntent().getBooleanExtra("isOtherUser", false);
        userId = getActivity().getIntent().getStringExtra("userId");
        listView = (XListView) view.findViewById(R.id.dinner_listView);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);
        dinners = new ArrayList<>();
        setupAdapter();
        // The two listener fields are set by their initializers when the fragment is constructed,
        // so they already exist when initViews runs.
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        setupAdapter();
        bindListeners();
        // The first load uses the defaults: page 1 and loadMode 0.
        loadData();
    }

    public void setupAdapter() {
        // 120 dp converted to pixels; the adapter uses it to request a scaled dinner image.
        int imageWidth = DisplayUtil.dpToPx(120f);
        adapter = new DinnerAdapter(this, getActivity(), R.layout.item_search_dinner, dinners, imageWidth);
        listView.setAdapter(adapter);
    }


    private void bindListeners() {
        listView.setOnItemClickListener(new DinnerItemClickListener(this));
        loadingLayout.setRetryListener(new RetryListener(this));
    }


    final void loadData() {
        requestData();
    }

    public void onEventMainThread(SavedDinner event) {
        // Any SavedDinner event schedules a list auto-refresh 400 ms later. The Handler binds to
        // the main thread's looper, because EventBus delivers onEventMainThread on the main
        // thread.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 400);
    }

    final void stopRefresh() {
        // Starts a refresh rather than stopping one: it calls XListView.autoRefresh.
        listView.autoRefresh(0);
    }

    /**
     * 加载更多监听器
     */
    private OnLoadMoreListener loadMoreListener = new LoadMoreListenerImpl(SavedDinnerFragment.this);

    private OnRefreshListener refreshListener = new RefreshListenerImpl(SavedDinnerFragment.this);


    public void requestData() {
        // The endpoint depends only on isOtherUser; both paths read the current page and pageSize,
        // so callers set those first.
        if (!isOtherUser) {
            requestOwnDinners();
        } else {
            requestUserDinners();
        }
    }

    private void requestOwnDinners() {
        // Without a login, no request is sent and the loading layout shows the params_fail message
        // as its empty state.
        if (!AppUtils.checkLoginOrPrompt(getActivity())) {
            loadingLayout.showEmpty(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }

        // The path ends with list/{page}/{pageSize}, so page 2 gives list/2/10; the token is sent
        // as a form field rather than in the path.
        StringBuffer sb = new StringBuffer("http://api.example/mobile/apiv2");
        sb.append("/favorites/dinner/list/");
        sb.append(page);
        sb.append("/");
        sb.append(pageSize);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());

        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new DinnerListCallback(SavedDinnerFragment.this));
    }

    private void requestUserDinners() {
        StringBuffer sb = new StringBuffer("http://api.example/mobile/apiv2");
        // Another user's list puts userId in the path, listByUserId/{userId}/{page}/{pageSize},
        // and is fetched with a GET that carries no token.
        sb.append("/favorites/dinner/listByUserId/");
        sb.append(userId);
        sb.append("/");
        sb.append(page);
        sb.append("/");
        sb.append(pageSize);

        call = HttpUtils.getWithVersion(sb.toString());
        call.enqueue(new UserDinnerListCallback(SavedDinnerFragment.this));
    }

    final void updateEmptyView() {
        // When data exists, the loading state is turned off; an empty list shows the no-collection
        // message and image instead.
        if (dinners.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_collection_msg), R.drawable.no_collection_img);
        }
    }

    final void finishLoading() {
        // Which indicator stops follows loadMode. A refresh stops the header and stamps it with
        // the current time as MM-dd HH:mm:ss; a load-more stops the footer.
        if (loadMode == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            listView.stopRefresh(time);
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request; the callbacks also check isAdded before posting any UI work.
        if (call != null) {
            call.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
