/*
 * Shows the user's saved cooks in a paged list with pull-to-refresh, and opens a cook's detail
 * screen on tap. The view is inflated once and cached. initView wires up the adapter, the
 * listeners and the empty-state header, then starts the first load. The refresh and load-more
 * listeners set pageNum and loadType, then call loadData. Its callback moves to the UI thread,
 * merges results into the shared list, and uses loadType to decide whether to replace or append
 * rows and which loading indicator to stop.
 */
package com.alvorio.com.alvorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.TagLinearLayout;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏的隐食家
 */
public class MyCollectionFoodFragment extends Fragment{

    /**
     * 收藏的隐食家数据
     */
    private List<SavedAlvorio.SavedAlvorioData> collectionFoodDataBeans;
    private CommonAdapter adapter;
    /**
     * Page numbers start at 1. Load-more advances this before requesting, and the failure paths
     * step it back so a retry asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data threshold: a response with fewer items than this marks the list as
     * having no more pages.
     */
    private final int pageSize = 10;
    private XListView dinner_listView;
    public ImageLoader imageLoader;
    public DisplayImageOptions mOptions;
    /**
     * Kept so onDestroy can cancel it; each loadData call replaces it with the newest request.
     */
    private Call call;
    private TextView emptyTv;
    // 加载的类型
    private int loadType = 0;
    /**
     * Cached root view, reused across onCreateView calls so the loaded rows and list state survive
     * when the fragment's view is recreated.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and initialises. Later calls return the same view after
        // detaching it from its old parent, since a view already inside a parent cannot be added
        // to another one.
        if (view == null){

            mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
            imageLoader = MyApplication.getInstance().getImageLoader();
            view = inflater.inflate(R.layout.fragment_collection,container,false);
            initView(view);
        }else {
            if (view.getParent() != null)
                ((ViewGroup)view.getParent()).removeView(view);
        }
        return view;
    }

    private void initView(View view) {
        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        collectionFoodDataBeans = new ArrayList<>();
        // 初始化适配器
        initAdapter();
        // 为ListView设置ListAdapter
        dinner_listView.setAdapter(adapter);
        // 设置上拉的监听
        dinner_listView.setPullLoadEnable(pullLoadMore);
        // 设置下拉刷新的监听
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        //加载为空的view
        addHeadView();
        // listener监听
        initListener();
        // 第一次数据加载
        loadFirst();
    }

    public void initAdapter()
    {
        // The adapter holds the same list object that loadData clears and fills, so
        // notifyDataSetChanged is enough to show new results.
        adapter = new CommonAdapter<SavedAlvorio.SavedAlvorioData>(getActivity(), R.layout.item_search_alvorio_item, collectionFoodDataBeans)
        {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position,
                                        SavedAlvorio.SavedAlvorioData item)
            {
                viewHolder.setTextForTextView(R.id.iv_dinner_name, item.name);
                viewHolder.setTextForTextView(R.id.tv_dinner_time, item.shopname);
                viewHolder.setTextForTextView(R.id.tv_dinner_address, item.introduce);
                CircleImageView circleImageView = (CircleImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                imageLoader.displayImage(item.imageurl,circleImageView,mOptions);

                TagLinearLayout tagLinearLayout = (TagLinearLayout) viewHolder.getContentView().findViewById(R.id.ll_tal_alvorio_item);
                Logger.e("tags","tags" + item.tags);
                // A null tags value gives no tags. Otherwise the value is split on
                // commas into one tag per part.
                List<String> tags = item.tags == null ? new ArrayList<String>() : Arrays.asList(item.tags.split(","));
                // For example, "spicy,home" becomes the two tags "spicy" and "home".
                tagLinearLayout.initLinearLayouttags(tags, 200);
            }
        };
        dinner_listView.setAdapter(adapter);
    }

    /**
     * 添加空视图头部
     */
    private void addHeadView()
    {
        // Added as a list header rather than set as the list's empty view, so it occupies a row
        // position above the data rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty);
        dinner_listView.addHeaderView(emptyView);
    }

    /**
     * 事件监听
     */
    private void initListener()
    {
        // 设置ListView的item点击事件
        dinner_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions 0 and 1 are not data rows, so the data starts at position 2. For
                // example, a tap at position 3 reads index 1 of the list.
                if (position > 1) {
                    SavedAlvorio.SavedAlvorioData collectionFoodDataBean = collectionFoodDataBeans.get(position - 2);
                    Intent intent = new Intent(getActivity(), FoodDinnerDetailActivity.class);
                    intent.putExtra("shopName", collectionFoodDataBean.shopname);
                    // The detail screen is given the cook's shop name and id under these two keys.
                    intent.putExtra("cookId", collectionFoodDataBean.id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 第一次加载数据
     */
    private void loadFirst()
    {
        // The first load is started through the list view instead of by calling loadData here.
        dinner_listView.update(0);
    }

    /**
     * 加载更多的事件
     */
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore()
    {
        @Override
        public void onLoadMore()
        {
            // Advanced before the request is sent. loadType 1 tells the callback to append the
            // results, and to undo this step if the load fails.
            pageNum++;
            loadType = 1;
            // 開始加載數據
            loadData();
        }
    };

    /**
     * 下拉刷新的接口
     */
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            // A refresh always restarts at page 1 and, with loadType 0, replaces the whole list
            // when the response arrives.
            pageNum = 1;
            loadType = 0;// 刷新的標示
            dinner_listView.startPullLoad();
            // 開始加載數據
            loadData();
        }
    };

    /**
     * 加载数据
     */
    public void loadData()
    {
        // For the second page this builds the path ending in /favorites/cook/list/2/10, because
        // the page size is fixed at 10.
        StringBuffer strBuffer = new StringBuffer("https://api.foodapp.example/mobile/apiv2")
                .append("/favorites/cook/list/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token",MyApplication.getInstance().getToken());
        // Stored before enqueueing so that a request still in flight can be cancelled from
        // onDestroy.
        call =  HttpUtils.getResponseCall(strBuffer.toString(),dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The callbacks arrive off the main thread. The isAdded check skips the work when
                // the fragment is no longer attached to an activity, and all view updates are
                // posted to the UI thread.
                if (isAdded()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load-more steps the page back so the next pull requests the
                            // same page. The rows already loaded stay in place.
                            if (loadType == 1) {
                                pageNum--;
                            }
                            clearListView();
                            // This text is only visible when the list holds no rows, as
                            // setEmptyViewVisibility decides from the list size.
                            emptyTv.setText("网络连接失败");
                            setEmptyViewVisibility();
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsing runs on the callback thread before the fragment check, so only the
                // parsed object is handed to the UI thread.
                final SavedAlvorio collectionFoodBean = HttpUtils.getHttpResult(response,SavedAlvorio.class);
                if (isAdded()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (collectionFoodBean != null) {
                                int code = collectionFoodBean.getCode();
                                if (200 == code) {
                                    List<SavedAlvorio.SavedAlvorioData> tempDinnerDatas = collectionFoodBean.getData();
                                    // A refresh drops the old rows before adding the new page,
                                    // while load-more keeps them and appends.
                                    if (loadType == 0) {
                                        collectionFoodDataBeans.clear();
                                    }
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        collectionFoodDataBeans.addAll(tempDinnerDatas);
                                    }
                                    adapter.notifyDataSetChanged();
                                    emptyTv.setText("当前没有收藏的隐食家");
                                    setEmptyViewVisibility();
                                    dinner_listView.showPullLoad();
                                    // 如果数据不足一页 就把页脚设置为没有更多
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        // For example, 7 items on a page of 10, or a null data
                                        // list, ends paging.
                                        dinner_listView.noMoreForShow();
                                    }
                                } else {
                                    // A non-200 code is handled like a failure. A load-more page
                                    // is undone, the server's message is shown, and the list is
                                    // left unchanged.
                                    if (loadType == 1) {
                                        pageNum--;
                                    }
                                    UIUtils.showToast(getActivity(), collectionFoodBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            } else if (loadType == 1) {
                                // A response that could not be parsed also undoes a load-more
                                // page, but shows no message.
                                pageNum--;
                            }
                            // Runs after every branch above, so the refresh or load-more indicator
                            // is stopped whatever the outcome.
                            clearListView();
                        }
                    });
                }
            }
        });
    }

    /**
     * 控制空视图的显示
     */
    private void setEmptyViewVisibility()
    {
        // The empty-state text is hidden whenever any row is loaded. With no rows it shows
        // whichever message was set last.
        if (collectionFoodDataBeans.size() > 0) {
            emptyTv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止刷新或加载更多
     */
    private void clearListView()
    {
        // loadType picks which indicator to stop. A refresh also passes the current time,
        // formatted as month-day hours:minutes:seconds.
        if (loadType == 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            dinner_listView.stopRefresh(dateFormat.format(new Date()));
        } else {
            dinner_listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the latest request, since each loadData call overwrites this field.
        if (call != null){
            call.cancel();
        }
    }


}
