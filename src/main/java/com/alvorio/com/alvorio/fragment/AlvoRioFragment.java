/*
 * Shows a paged list of cooks with a search entry and an item click that opens a cook's detail
 * screen. Loading is chained: initView starts the week-chef request, and only after it succeeds or
 * fails does loadFirst request page 1 of the cook list. The fields pageNum and loadType are set by
 * the pull listeners before each loadData call and read later by its callbacks. The adapter is
 * created on the first successful page and shares the foodDinnerDatas list, so later clear/addAll
 * calls only show after notifyDataSetChanged.
 */
package com.alvorio.com.alvorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.activity.SearchActivity;
import com.alvorio.com.alvorio.adapter.AlvorioAdapter;
import com.alvorio.com.alvorio.bean.FoodDinnerBean;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.bean.WeekChef;
import com.alvorio.com.alvorio.bean.WeekChefBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlvoRioFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Kept across view recreation so onCreateView can hand back the same inflated layout instead
     * of inflating and loading again.
     */
    private View view;
    private XListView dinner_listView;
    private List<FoodDinnerDataBean> foodDinnerDatas;
    private AlvorioAdapter adapter;
    int lastItem;
    private DisplayImageOptions mHeadOptions;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    private List<WeekChef> lists;
    /**
     * One-based page index sent in the request path; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;

    private final int pageSize = 10;

    /**
     * 0 means the next response replaces the list, 1 means it is appended; it also decides whether
     * a failure rolls pageNum back.
     */
    private int loadType = 0;
    /**
     * Advances the page before requesting, e.g. after page 1 it asks for page 2; if that fails the
     * callbacks drop pageNum back to 1 so the next attempt repeats page 2.
     */
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            pageNum++;
            loadType = 1;
            loadData();
        }
    };

    /**
     * Resets to page 1 in replace mode, so the response clears the list before adding.
     */
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            pageNum = 1;
            loadType = 0;
            loadData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and starts loading; later calls detach the cached view from its
        // old parent, because a view with a parent cannot be added to a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_alvorio_list, container, false);
            initView(view);
        }else{
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

    private void initView(View view){
        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        LinearLayout iv_search_alvorio = (LinearLayout) view.findViewById(R.id.iv_search_alvorio);
        iv_search_alvorio.setOnClickListener(this);

        dinner_listView.setOnItemClickListener(this);
        // Created before any request goes out so the response callbacks always have a list to
        // clear or fill.
        foodDinnerDatas = new ArrayList<FoodDinnerDataBean>();
        getWeekChef();
    }

    /**
     * Called once, from the first successful page response; lists stays null if the week-chef
     * request failed or returned nothing.
     */
    public void initData(){
        adapter = new AlvorioAdapter(foodDinnerDatas, lists, getActivity());
        dinner_listView.setAutoLoadEnable(true);
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setAdapter(adapter);
    }

    private void loadFirst(){
            loadData();
    }

    /**
     * Requests the path /user/cookList/{pageNum}/{pageSize}, e.g. page 2 gives
     * .../user/cookList/2/10, with the token as a parameter. The callbacks run off the main
     * thread, so all UI work is posted to the activity's UI thread.
     */
    public void loadData(){

        showDialog("加载中...");
        StringBuffer strBuffer = new StringBuffer("http://api.dinner.example/mobile/api").append("/user/cookList/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());

        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Undo the increment from pullLoadMore so the same page is requested again next
                // time.
                if (loadType == 1) {
                    pageNum--;
                }
                // The fragment may have been detached while the call was running, in which case
                // getActivity would return null.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                // Parsed on the background thread before switching to the UI thread.
                final FoodDinnerBean foodDinnerBean = HttpUtils.getHttpResult(response, FoodDinnerBean.class);
                if(isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (foodDinnerBean != null) {
                                int code = foodDinnerBean.getCode();
                                if (200 == code) {
                                    List<FoodDinnerDataBean> tempDinnerDatas = foodDinnerBean.getData();
                                    // No adapter exists until the first successful page, so it is
                                    // built here before the data changes.
                                    if (adapter == null) {
                                        initData();
                                    }
                                    // Refresh or first load: replace the current items rather than
                                    // append.
                                    if (loadType == 0) {
                                        foodDinnerDatas.clear();
                                    }
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        foodDinnerDatas.addAll(tempDinnerDatas);
                                    }
                                    // a short page means there is nothing more to load
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        dinner_listView.setAutoLoadEnable(false);
                                        dinner_listView.noMoreForShow();
                                    }
                                } else {
                                    // A server-side error on load-more also rolls the page back.
                                    if (loadType == 1) {
                                        pageNum--;
                                    }
                                    UIUtils.showToast(getActivity(), foodDinnerBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                                // Guarded because an error returned before any success leaves the
                                // adapter unbuilt.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });

                }
            }

        });
    }

    /**
     * Passes the result to the social SSO handler registered for this request code, if any, so its
     * authorization flow can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Runs before the cook list; both of its outcomes call loadFirst, so the cook list is
     * requested exactly once after it returns.
     */
    private void getWeekChef(){
        showDialog("加载中...");
        StringBuffer strBuffer = new StringBuffer("http://api.dinner.example/mobile/api").append("/index/weekChefList");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (!isAdded()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        // The cook list is still loaded after a failure, with lists left null.
                        loadFirst();
                    }
                });
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                final WeekChefBean weekChef = HttpUtils.getHttpResult(response, WeekChefBean.class);
                if (!isAdded()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (weekChef != null){
                            lists = weekChef.getData();
                        }
                        // Reached even when the response could not be parsed, in which case lists
                        // keeps its previous value.
                        loadFirst();
                    }
                });


            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // Position 0 is the header, so list position 3 maps to data index 2.
            FoodDinnerDataBean foodDinnerDataBean = foodDinnerDatas.get(position - 1);
            Intent intent = new Intent(getActivity(), FoodDinnerDetailActivity.class);
            intent.putExtra("shopName", foodDinnerDataBean.getShopName());
            intent.putExtra("cookId", foodDinnerDataBean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search layout is registered with this listener, so every click opens the search
        // screen with the isAlvorio flag.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("isAlvorio", true);
        startActivity(intent);
    }
}
