/*
 * Shows a paged list of saved entries, either for the signed-in user or for the userId from the
 * Intent, as chosen by the isOtherUser extra. requestData picks the endpoint, and the matching
 * OkHttp callback posts a success or failure task to the UI thread. Those tasks edit items, page
 * and loadMode, then call finishLoading and updateEmptyView. Refresh sets page to 1 and loadMode
 * to 0, while load-more increments page and sets loadMode to 1, so the tasks know whether to
 * replace or append. A SavedAlvorio event on EventBus starts an auto refresh 400 ms later.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;
import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：我的收藏页面
 */
public class CollectionFragment extends BaseFragment2 {
    /**
     * Kept across onCreateView calls so the inflated view and its list state survive the view
     * being recreated.
     */
    private View rootView;
    XListView listView;
    List<SavedAlvorio.SavedAlvorioData> items;
    CommonAdapter adapter;
    LoadingLayout loadingLayout;
    private Call call;
    /**
     * 1-based page number sent in the URL; the listeners and tasks raise and lower it.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * 0 means a refresh that replaces items, 1 means a load-more that appends; finishLoading also
     * reads it to stop the right indicator.
     */
    int loadMode = 0;
    private boolean isOtherUser;
    private String userId;
    private OnLoadMoreListener loadMoreListener = new LoadMoreListener2(this);
    private OnRefreshListener refreshListener = new RefreshListener2(this);

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection, container, false);
            initViews(rootView);
        } else {
            // A View can have only one parent, so a cached root is detached from its old container
            // before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews(View view) {
        // Both extras are read before loadData, because requestData uses them to choose the
        // endpoint.
        isOtherUser = getActivity().getIntent().getBooleanExtra("isOtherUser", false);
        userId = getActivity().getIntent().getStringExtra("userId");
        listView = (XListView) view.findViewById(R.id.dinner_listView);
        items = new ArrayList<>();
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);
        initAdapter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        initListeners();
        loadData();
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while only the
        // view is gone.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * 收到收藏事件后延迟刷新列表
     *
     * @param savedAlvorio 事件对象
     */
    public void onEventMainThread(SavedAlvorio savedAlvorio) {
        // The Handler is created on the main thread, so the delayed refresh also runs there.
        new Handler().postDelayed(new DelayedRefreshTask(this), 400);
    }

    public void initAdapter() {
        // Truncated to int; e.g. a 1080 px wide screen where 150 dp is 450 px gives 630.
        int itemWidth = (int) (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(150.0F));
        adapter = new CollectionAdapter(this, getActivity(), R.layout.item_collection_alvorio, items, itemWidth);

        listView.setAdapter(adapter);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
        loadingLayout.setRetryListener(new CollectionRetryListener(this));
    }

    final void autoRefresh() {
        listView.autoRefresh(0);
    }

    final void loadData() {
        requestData();
    }

    /**
     * 根据是否查看其他用户请求收藏列表
     */
    public void requestData() {
        if (!isOtherUser) {
            requestFavorites();
        } else {
            requestUserFavorites();
        }
    }

    private void requestFavorites() {
        // Without a login no request is sent; the layout shows the parameter error and the list is
        // left as it was.
        if (!AppUtils.checkLoginOrPrompt(getActivity())) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);

            return;
        }
        // Page and size are path segments; e.g. page 2 ends the URL with list/2/10.
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/apiv2")
                .append("/favorites/cook/list/")
                .append(page)
                .append("/")
                .append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Stored in call so onDestroy can cancel it; each new request replaces the previous
        // reference.
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new CollectionCallback(this));
    }

    private void requestUserFavorites() {
        // Same paging as requestFavorites, with userId placed before page and size; no login check
        // is made here.
        StringBuffer sb = new StringBuffer("https://api.dining.example/mobile/apiv2")
                .append("/favorites/cook/listByUserId/")
                .append(userId)
                .append("/")
                .append(page)
                .append("/")
                .append(pageSize);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.postEncodedMap(sb.toString(), params);
        call.enqueue(new UserCollectionCallback(this));
    }

    final void updateEmptyView() {
        if (items.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_collection_msg), R.drawable.no_collection_img);
        }
    }

    final void finishLoading() {
        // A refresh stops with the current time formatted as month-day hour:minute:second; a
        // load-more only stops the footer.
        if (loadMode == 0) {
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
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
