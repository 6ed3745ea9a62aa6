/*
 * Shows a paged list of dinners fetched from the server, with a horizontal strip of type labels
 * above it. Pull-to-refresh resets paging and the hit value, and load-more advances the page; both
 * then call loadData. loadData sends an OkHttp request and, on the UI thread, either replaces or
 * extends dinnerDatas, the list shared with the adapter. Tapping a row opens a detail activity,
 * and collection adds or removes a dinner as a favorite for the logged-in user.
 */
package com.alvorio.com.alvorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.adapter.HotDinnerAdapter;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.HotDinner;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HotFragment extends BaseFragment {


    /**
     * Its rows are offset by one from dinnerDatas: position 0 is never mapped to an item, so item
     * i sits at position i + 1.
     */
    private XListView dinner_listView;
    private HotDinnerAdapter adapter;
    /**
     * Owned by this fragment and shared by reference with the adapter; it is cleared and refilled
     * in place, and each change is followed by notifyDataSetChanged.
     */
    private List<HotDinnerData> dinnerDatas;

    /**
     * One-based page index sent in the request path. It is decremented again when a load-more
     * request fails, so the same page is retried next time.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * 0 means the next response replaces the list and ends a refresh; 1 means it appends and ends
     * a load-more.
     */
    private int loadType = 0;
    private View view;

    private int selectItemIndex;
    private String selectId;
    /**
     * Server-supplied value echoed back in the list URL; -1 until a response carries another
     * value, and reset to -1 on refresh.
     */
    public int hit = -1;
    /**
     * True until the first response with a hit other than -1 arrives; that response forces pageNum
     * back to 1.
     */
    public boolean hit_frist = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached so that recreating the fragment's view keeps the list, its
        // data and its scroll state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_list, container, false);
            initView(view);
        } else {
            // A cached view may still be attached to its previous container; Android throws
            // IllegalStateException if a view that already has a parent is added again, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;

    }

    private void initView(View view) {



        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        dinner_listView.setAutoLoadEnable(true);
        dinnerDatas = new ArrayList<HotDinnerData>();
        adapter = new HotDinnerAdapter(HotFragment.this.getActivity(), dinnerDatas);
        dinner_listView.setAdapter(adapter);
        // pullLoadMore and pullToRefresh are field initializers, so they are already assigned when
        // initView runs.
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        initListener();
        // Called only after the adapter and listeners are in place, so the first result has
        // somewhere to go.
        loadFirst();
        initTypeTab(view);

    }


    private void initTypeTab(View v) {
        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dinner_item_recycler_view);
        // One row laid out horizontally, which makes the labels a single scrolling strip.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecyclerView.setHasFixedSize(true);
        // Fourteen identical labels.
        String[] datas = {"本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜", "本帮菜"};
        MyAdapter mAdapter = new MyAdapter(datas);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Binds a fixed string array to text views; the item count is the array length, so a null
     * array would fail in getItemCount.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public String[] datas = null;

        public MyAdapter(String[] datas) {
            this.datas = datas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;

            public ViewHolder(View view) {
                super(view);
                mTextView = (TextView) view.findViewById(R.id.iv_dinner_type);
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dinner_type, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.mTextView.setText(datas[position]);
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }
    }



    private void initListener() {

        dinner_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Logger.e("", "view.getId()" + view.getId());
                Logger.e("", "hot_list_avatar" + R.id.hot_list_avatar);
                // Compares the clicked row view's id with the avatar id. A match opens the cook's
                // page for that row's shop; any other tap opens the dinner detail.
                if (view.getId() == R.id.hot_list_avatar) {
                    HotDinnerData hotDinnerData = dinnerDatas.get(position - 1);
                    Intent intent = new Intent(getActivity(), FoodDinnerDetailActivity.class);
                    intent.putExtra("shopName", hotDinnerData.shopname);
                    intent.putExtra("cookId", hotDinnerData.userId);

                    startActivity(intent);
                } else {
                    // Position 0 has no backing item, so it is ignored; for example, position 3
                    // opens dinnerDatas[2].
                    if (position > 0) {
                        startDinnerDetailAct(position - 1);
                    }

                }
            }
        });
    }




    private void collection(final int position) {

        // Favorites require a login token; without one, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {

            UIUtils.showToast(getActivity(), "请先登录", 0);

            return;
        }

        showDialog("加载中...");
        final HotDinnerData dinnerData = dinnerDatas.get(position);
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerapp.example/mobile/api");
        // A positive isFavorite selects the remove endpoint, and zero or less selects add; for
        // example, id "42" with isFavorite 0 builds ".../favorites/dinner/add/42".
        strBuffer.append("/favorites/dinner/").append(dinnerData.isFavorite > 0 ? "remove/" : "add/").append(dinnerData.id);

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());

        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissDialog();
                        UIUtils.showToast(getActivity(), "网络连接失败", 0);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {

                // Parsed on the OkHttp callback thread; only the UI update is posted to the main
                // thread.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dismissDialog();
                        if (baseBean != null) {
                            if (baseBean.getCode() == 200) {
                                if (dinnerData.isFavorite > 0) {
                                    dinnerData.isFavorite = 0;
                                } else {
                                    // Marks the item as a favorite by storing its id as a number;
                                    // a non-numeric id throws NumberFormatException here.
                                    dinnerData.isFavorite = Integer.valueOf(dinnerData.id);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            String msg = baseBean.getMsg();
                            // This server message means the favorite is already gone, so the local
                            // flag is cleared even when the code was not 200.
                            if ("收藏不存在".equals(msg)) {
                                dinnerData.isFavorite = 0;
                                adapter.notifyDataSetChanged();
                            }
                            UIUtils.showToast(getActivity(), baseBean.getMsg(), 0);
                        }
                    }
                });

            }
        });

    }

    private void startDinnerDetailAct(int position) {

        // Remembers the selected row and its id before starting the detail screen for a result
        // with request code 0.
        selectItemIndex = position;
        selectId = dinnerDatas.get(position).id;
        Logger.e("eee", "ee" + position);
        startActivityForResult(new Intent(getActivity(), DinnerDetailActivity.class)
                .putExtra("dinnerId", selectId), 0);

    }

    private void loadFirst() {
        dinner_listView.update(0);
    }



    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {


            // The page is advanced before the request is sent; if the request fails, onFailure
            // undoes this.
            pageNum++;
            loadType = 1;
            loadData();

        }
    };

    public void loadData() {

        StringBuffer strBuffer = new StringBuffer("http://api.dinnerapp.example/mobile/apiv2");
        // Builds ".../dinner/list/{pageNum}/{pageSize}/{hit}"; the first load gives
        // ".../dinner/list/1/10/-1".
        strBuffer.append("/dinner/list/").append(pageNum).append("/").append(pageSize).append("/").append(hit + "");

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());

        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // The callback runs off the main thread and may arrive after the fragment is
                // detached, when getActivity would be null; isAdded skips the UI update in that
                // case.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a failed load-more rolls the page back; a failed refresh stays
                            // on page 1.
                            if (loadType == 1 && pageNum > 1) {
                                pageNum--;
                            }
                            clearListView();
                            UIUtils.showToast(getActivity(), "网络连接失败", 0);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {

                final HotDinner hotDinner = HttpUtils.getHttpResult(response, HotDinner.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hotDinner != null) {
                                int code = hotDinner.getCode();
                                if (200 == code) {
                                    List<HotDinnerData> tempDinnerDatas = hotDinner.data.list;
                                    // the first response with a hit value restarts paging from page 1
                                    if (hotDinner.data.hit != -1) {
                                        if (hit_frist) {
                                            pageNum = 1;
                                            hit_frist = false;
                                        }
                                        hit = hotDinner.data.hit;
                                    }
                                    // A refresh replaces the list only after a successful
                                    // response, so a failed refresh keeps the old rows visible.
                                    if (loadType == 0) {
                                        dinnerDatas.clear();
                                    }
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        dinnerDatas.addAll(tempDinnerDatas);
                                    }
                                    adapter.notifyDataSetChanged();
                                    dinner_listView.showPullLoad();
                                    // A short page ends paging; for example, 7 items with pageSize
                                    // 10 switches the footer to its no-more state after
                                    // showPullLoad re-enabled it.
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        dinner_listView.noMoreForShow();
                                    }

                                } else {
                                    UIUtils.showToast(getActivity(), hotDinner.getMsg(), 0);
                                }

                            }
                            // Runs for every outcome, including a null or non-200 result, so the
                            // refresh or load-more indicator always stops.
                            clearListView();
                        }
                    });
                }

            }
        });

    }

    private void clearListView() {
        // Chooses which indicator to stop from loadType; a refresh is stopped with the current
        // time as "MM-dd HH:mm:ss".
        if (loadType == 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            dinner_listView.stopRefresh(dateFormat.format(new Date()));
        } else {
            dinner_listView.stopLoadMore();
        }
    }

    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the hit state and paging together, so the next response can set hit again and
            // restart from page 1.
            hit = -1;
            hit_frist = true;
            pageNum = 1;
            loadType = 0;
            loadData();

        }
    };
}
