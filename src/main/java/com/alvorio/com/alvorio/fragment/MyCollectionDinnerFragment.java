/*
 * Shows the user's favourite dinners as a paged list through a generic CommonAdapter, and opens
 * the dinner detail screen when a row with an id is tapped. onCreateView prepares the image loader
 * and options, inflates the layout once and calls initView. initView builds the adapter over a
 * shared list, registers the refresh and load-more listeners, adds an empty-text header and item
 * clicks, then starts the first load. The listeners set pageNum and loadType, and loadData's
 * callback reads them on the UI thread to replace or append rows, roll the page back on failure
 * and stop the matching list animation.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewRefreshListener;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 说明:我的收藏饭局界面
 */
public class MyCollectionDinnerFragment extends Fragment {

    private XListView dinner_listView;
    /**
     * Rebuilt by initAdapter as an anonymous CommonAdapter whose fillItemData binds each row.
     */
    CommonAdapter adapter;
    private List<SavedDinner.SavedDinnerData> hotDinnerDatas;
    private int pageNum = 1;
    private final int pageSize = 10;
    private TextView emptyTv;//显示空的view
    private View view;
    /**
     * Set in onCreateView before initView, because fillItemData uses them for both images of every
     * row.
     */
    public ImageLoader imageLoader;
    public DisplayImageOptions mOptions;
    private Call call;
    private int loadType = 0;//0:刷新  1:加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation: image options and loader must be ready before initView builds the
        // adapter that uses them.
        if (view == null) {
            mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
            imageLoader = MyApplication.getInstance().getImageLoader();
            view = inflater.inflate(R.layout.fragment_collection, container,
                    false);
            initView(view);
        } else {
            //缓存的rootView需要判断是否已经被加过parent
            if (view.getParent() != null) {
                // A cached root view may still be attached to its previous container; removing it
                // first avoids adding a view that already has a parent.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(View view) {
        dinner_listView = (XListView) view.findViewById(R.id.dinner_listView);
        // The adapter is built over this same instance, so loadData mutates it in place and then
        // notifies the adapter.
        hotDinnerDatas = new ArrayList<>();
        initAdapter();
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        // Calling initAdapter again replaces the adapter set above with a new one over the same
        // hotDinnerDatas list.
        initAdapter();
        addHeadView();
        initListener();
        loadFirst();
    }

    public void initAdapter() {
        adapter = new CommonAdapter<SavedDinner.SavedDinnerData>(getActivity(), R.layout.item_search_dinner,
                hotDinnerDatas) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, SavedDinner.SavedDinnerData item) {

                // Each text field falls back to a placeholder when null or empty; equals is called
                // on the literal so a null field is handled without throwing.
                if (!"".equals(item.dinnertitle) && item.dinnertitle != null) {
                    viewHolder.setTextForTextView(R.id.iv_dinner_name, item.dinnertitle);
                } else {
                    viewHolder.setTextForTextView(R.id.iv_dinner_name, "未知");
                }
                if (!"".equals(item.datetime) && item.datetime != null) {
                    viewHolder.setTextForTextView(R.id.tv_dinner_time, "时间：" + item.datetime);
                } else {
                    // A missing time shows a sold-out label instead of the unknown placeholder
                    // used by the other fields.
                    viewHolder.setTextForTextView(R.id.tv_dinner_time, "已售罄");
                }
                if (!"".equals(item.nameforuser) && item.nameforuser != null) {
                    viewHolder.setTextForTextView(R.id.tv_username, item.nameforuser);
                } else {
                    viewHolder.setTextForTextView(R.id.tv_username, "未知");
                }
                if (!"".equals(item.price) && item.price != null) {
                    // The price is wrapped as currency sign, value and per-person suffix, so "88"
                    // shows as ￥88/人.
                    viewHolder.setTextForTextView(R.id.tv_price, "￥" + item.price + "/人");
                } else {
                    viewHolder.setTextForTextView(R.id.tv_price, "未知");
                }
                if (!"".equals(item.address) && item.address != null) {
                    viewHolder.setTextForTextView(R.id.tv_dinner_address, "地址：" + item.address);
                } else {
                    viewHolder.setTextForTextView(R.id.tv_dinner_address, "未知");
                }
                // Both images load asynchronously by URL through the shared loader, using mOptions
                // and its default image.
                CircleImageView circleImageView = (CircleImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                imageLoader.displayImage(item.thumbnailurlforuser,
                        circleImageView, mOptions);
                ImageView iv_dinner_icon = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_dinner_icon);
                imageLoader.displayImage(item.thumbnailurlfordinner,
                        iv_dinner_icon, mOptions);
            }
        };
        dinner_listView.setAdapter(adapter);
    }

    private void addHeadView() {
        View head = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_empty_view, null);
        emptyTv = (TextView) head.findViewById(R.id.empty);
        dinner_listView.addHeaderView(head);
    }

    private void initListener() {
        dinner_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表前有两个头部视图
                if (position > 1) {
                    // position counts those header rows, so the data index is position - 2:
                    // tapping position 2 opens the first dinner; rows with a null or empty id do
                    // nothing.
                    if (hotDinnerDatas.get(position - 2).id != null && !"".equals(hotDinnerDatas.get(position - 2).id)) {
                        startActivity(new Intent(getActivity(),
                                DinnerDetailActivity.class).putExtra("dinnerId", hotDinnerDatas.get(position -2).id));
                    }
                }
            }
        });
    }

    private void loadFirst() {
        dinner_listView.update(0);
    }

    /**
     * 下拉刷新
     */
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        public void onRefresh() {
            // Refresh always restarts at page 1 and marks the result to replace the current rows.
            pageNum = 1;
            loadType = 0;
            dinner_listView.startPullLoad();
            loadData();
        }
    };

    /**
     * 加载更多
     */
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        public void onLoadMore() {
            // Load-more advances the page before the request; the failure paths step it back so a
            // retry asks for the same page.
            pageNum++;
            loadType = 1;
            loadData();
        }
    };

    /**
     * <br> 功能简述:请求网络获取我的收藏的饭局列表
     */
    public void loadData() {
        StringBuffer strBuffer = new StringBuffer("https://api.homedining.example/mobile/apiv2");
        // Only the token is sent; with pageNum 3 the path ends in /favorites/dinner/list/3/10.
        strBuffer.append("/favorites/dinner/list/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Callbacks run off the main thread; isAdded keeps getActivity() from being used
                // after detachment, and view work is posted to the UI thread.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Undoes the increment made by onLoadMore so the next load-more
                            // requests the same page again.
                            if (loadType == 1) {
                                pageNum--;
                            }
                            clearListView();
                            emptyTv.setText("网络连接失败");
                            setEmptyViewVisibility();
                            UIUtils.showToast(getActivity(), "网络连接失败",
                                    Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed on the network thread before posting, so the UI runnable only
                // receives the parsed bean or null.
                final SavedDinner hotDinner = HttpUtils.getHttpResult(response, SavedDinner.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hotDinner != null) {
                                int code = hotDinner.getCode();
                                if (200 == code) {
                                    List<SavedDinner.SavedDinnerData> tempDinnerDatas = hotDinner.getData();
                                    // Refresh replaces the rows while load-more appends to them.
                                    if (loadType == 0) {
                                        hotDinnerDatas.clear();
                                    }
                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        hotDinnerDatas.addAll(tempDinnerDatas);
                                    }
                                    adapter.notifyDataSetChanged();
                                    emptyTv.setText("当前没有收藏的饭局");
                                    setEmptyViewVisibility();
                                    dinner_listView.showPullLoad();
                                    // With pageSize 10, receiving 4 rows or null data is treated
                                    // as the last page and calls noMoreForShow after showPullLoad.
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize) {
                                        dinner_listView.noMoreForShow();
                                    }
                                } else {
                                    // A non-200 code keeps the current rows, rolls back the page
                                    // on load-more and shows the server's message.
                                    if (loadType == 1) {
                                        pageNum--;
                                    }
                                    UIUtils.showToast(getActivity(), hotDinner.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                            // Runs after every branch, so the list animation is stopped for null,
                            // error and success responses alike.
                            clearListView();
                        }
                    });
                }
            }
        });
    }

    private void setEmptyViewVisibility() {
        // The empty text is shown only when no rows are loaded, so the failure message stays
        // hidden while earlier rows remain.
        if (hotDinnerDatas.size() > 0) {
            emptyTv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载完毕，结束XListView的刷新或加载更多
     */
    private void clearListView() {
        // loadType picks which animation to stop: refresh is stopped with the finish time as
        // month-day hour:minute:second, load-more just stops the footer.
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
        // Cancels the most recent list request if one was started, so its callback does not stay
        // pending after destruction.
        if (call != null) {
            call.cancel();
        }
    }

}
