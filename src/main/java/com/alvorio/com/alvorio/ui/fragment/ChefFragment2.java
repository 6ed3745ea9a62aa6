/*
 * Shows a pull-to-refresh, auto-loading list of chefs beside a block of weekly chefs, and opens a
 * chef's detail page or the search screen on tap. Each load starts with the week chefs:
 * loadWeekChefs posts a request whose WeekChefResponseRunnable stores weekChefs and then calls
 * loadChefs, whose ChefResponseRunnable fills foodDinners and refreshes the adapter. The listener
 * and callback classes in this package read and write the package-visible fields page, loadType,
 * foodDinners, weekChefs, listView, adapter and loadingLayout. The callbacks post runnables to the
 * UI thread before touching these fields.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.bean.WeekChef;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.SearchActivity;
import com.alvorio.com.alvorio.ui.adapter.DinnerListAdapter;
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

public class ChefFragment2 extends BaseFragment2 implements View.OnClickListener, AdapterView.OnItemClickListener {
    XListView listView;
    DinnerListAdapter adapter;

    List<FoodDinnerDataBean> foodDinners;
    List<WeekChef> weekChefs;

    private View rootView;
    LoadingLayout loadingLayout;

    /**
     * Page number sent to the server, starting at 1. The load-more listener increments it and
     * refresh sets it back to 1.
     */
    int page = 1;
    private final int PAGE_SIZE = 10;
    /**
     * 0 means the next chef response replaces foodDinners (first load, refresh, retry), and 1
     * means it appends (load more). showEmpty only acts when this is 0.
     */
    int loadType = 0;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and then reused, so initViews,
        // setupRetry and the first request run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alvorio_list, container, false);
            initViews(rootView);
            setupRetry();

        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    private void initViews(View rootView) {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);

        listView = (XListView) rootView.findViewById(R.id.dinner_listView);
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.iv_search_alvorio);
        ll.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        foodDinners = new ArrayList<>();
        weekChefs = new ArrayList<>();

        // The adapter gets the same list objects, so changes to foodDinners show after
        // notifyDataSetChanged. weekChefs is later replaced by a new list, which
        // ChefResponseRunnable passes to the adapter through setChefs.
        adapter = new DinnerListAdapter(foodDinners, weekChefs, getActivity(), listView);
        listView.setAutoLoadEnable(true);
        listView.setPullLoadEnable(loadMoreListener);
        listView.setPullRefreshEnable(refreshListener);
        listView.setAdapter(adapter);

        // Starts the first load chain; the chef page itself is requested only after the week chefs
        // arrive.
        loadWeekChefs();
    }

    private void setupRetry() {
        loadingLayout.setRetryListener(new ChefRetryListener2(this));
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners exist before
     * initViews registers them.
     */
    private OnLoadMoreListener loadMoreListener = new ChefLoadMoreListener(this);

    private OnRefreshListener refreshListener = new ChefRefreshListener2(this);

    /**
     * Builds the path from page and PAGE_SIZE; for example, page 2 gives /user/cookList/2/10.
     * Callers set page and loadType before calling this.
     */
    public void loadChefs() {
        StringBuffer buffer =
                new StringBuffer("")
                        .append("/user/cookList/")
                        .append(page).append("/").append(PAGE_SIZE);
        HashMap<String, String> params = new HashMap<>();

        params.put("token", MyApplication.getInstance().getToken());

        HttpUtils.postEncodedMap(buffer.toString(), params).enqueue(new ChefCallback(this));
    }

    /**
     * Only handles a first or refreshed load that left the list empty. If the dinners argument is
     * non-empty it hides the loading view; otherwise it shows the no-network error, whose retry
     * runs ChefRetryListener2.
     */
    final void showEmpty(List dinners, String message) {
        if (loadType==0 && (foodDinners == null || foodDinners.size() == 0)) {
            if (dinners != null && dinners.size() > 0) {
                loadingLayout.setLoading(false);
            } else {
                loadingLayout.showError(getResources().getString(R.string.common_no_network_msg),
                        R.drawable.no_network_img);
            }
        }
    }

    /**
     * Stamps the refresh time from the current date and ends the pull-to-refresh state. It is
     * called on the result paths that finish a load.
     */
    final void stopRefresh() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        listView.setRefreshTime(dateFormat.format(new Date()));
        listView.stopRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 将授权结果交给对应的SSO处理器
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        // A null handler means none is registered for this request code, so only the superclass
        // handles the result.
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    final void loadWeekChefs() {
        StringBuffer buffer =
                new StringBuffer("")
                        .append("/index/weekChefList");

        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());

        HttpUtils.postEncodedMap(buffer.toString(), params).enqueue(new WeekChefCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 前两个位置不对应厨师数据
        if (position > 1) {
            FoodDinnerDataBean foodDinnerDataBean = foodDinners.get(position - 2);
            Intent intent = new Intent(getActivity(), ChefDetailActivity.class);
            intent.putExtra("shopName", foodDinnerDataBean.getShopName());
            intent.putExtra("cookId", foodDinnerDataBean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Records the search-click analytics event before opening SearchActivity.
        MobclickAgent.onEvent(getActivity(), "hostlistsearch");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("", true);
        startActivity(intent);
    }
}
