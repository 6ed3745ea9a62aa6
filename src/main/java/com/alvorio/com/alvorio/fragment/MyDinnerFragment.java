/*
 * Shows the store's dinners in a paged pull-to-refresh list and sends per-dinner actions to the
 * server. A refresh sets loadType to 0 and pageNum to 1, and the response replaces the list. A
 * load-more sets loadType to 1 and increments pageNum, and the response is appended; a failed
 * load-more steps pageNum back. clearListView reads the same loadType to end whichever gesture is
 * running. Tapping a row fetches its detail and opens the editor. Adding a dinner sets a shared
 * flag, so the next onResume reloads the list from page 1.
 */
package com.alvorio.com.alvorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.CreateDinnerActivity;
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.adapter.ChelfDinnerAdapter;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.ChelfDinnerBean;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.bean.CreateDinnerBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.Constants;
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

/**
 * 店铺菜肴列表
 */
public class MyDinnerFragment extends BaseFragment {
    private LinearLayout addDinnerView;
    private XListView dinner_listView;
    private ChelfDinnerAdapter chelfDinnerAdapter;
    /**
     * Backing list owned by the adapter: it is filled or cleared in place and never replaced, so
     * the adapter keeps seeing the same list.
     */
    private ArrayList<ChelfDinnerData> chelfDinnerDatas;
    private View view;
    /**
     * One-based page index. A load-more that fails or gets a non-200 code decrements it, so the
     * next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * 0 means refresh (replace the rows and stop the refresh header); 1 means load-more (append
     * and stop the footer). The response handler and clearListView both read this field after the
     * request returns.
     */
    private int loadType = 0;
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            pageNum++;
            loadType = 1;
            loadData();
        }
    };
    private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            pageNum = 1;
            loadType = 0;
            // Re-enables the load-more footer, which an earlier short page may have turned off
            // through noMoreForShow.
            dinner_listView.startPullLoad();
            loadData();
        }
    };
    /**
     * Holds only the most recent list, detail or create request, because each of those overwrites
     * it. onDestroy cancels just that one request; alterDinner uses its own local Call instead.
     */
    private Call call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached for the life of the fragment object. Lists, listeners and
        // adapter are set up only on the first pass. Later passes detach the view from its old
        // parent, because a view attached to a parent cannot be added to a second one.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_dinner, container, false);
            initView(view);
            initListener();
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

    private void initView(View view) {
        dinner_listView = (XListView) view.findViewById(R.id.dinner_lv);
        chelfDinnerDatas = new ArrayList<>();
        chelfDinnerAdapter = new ChelfDinnerAdapter(chelfDinnerDatas, getActivity());
        dinner_listView.setAdapter(chelfDinnerAdapter);
        dinner_listView.setPullLoadEnable(pullLoadMore);
        dinner_listView.setPullRefreshEnable(pullToRefresh);
        addHeadView();
        // Needs the adapter and both pull listeners to be in place already, since it starts the
        // first load through the list view.
        loadFirst();
    }

    private void addHeadView() {
        // Inflated with a null parent, so its root layout params are not applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_dinner_headview, null);
        addDinnerView = (LinearLayout) headView.findViewById(R.id.add_dinner_lin);
        dinner_listView.addHeaderView(headView);
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        dinner_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not data rows, so data index = position - 2. For example,
                // position 2 maps to chelfDinnerDatas[0]. Taps at 0 or 1 are ignored.
                if (position > 1) getDinnerDetail(chelfDinnerDatas.get(position - 2).getId());
            }
        });
        chelfDinnerAdapter.setAdapterItemClick(new AdapterItemClick() {
            @Override
            public void onItemClick(int position, int type) {
                // type is the action code reported by the adapter: 1 and 2 change the listing
                // status, 3 opens the detail screen with no request, and 4 deletes. Each code maps
                // to its own endpoint path. Any other value is ignored.
                switch (type) {
                    case 1:
                        alterDinner(position, "/dinner/store/rel/", type);
                        break;
                    case 2:
                        alterDinner(position, "/dinner/store/cancel/", type);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), DinnerDetailActivity.class).putExtra("dinnerId", chelfDinnerDatas.get(position).getId()));
                        break;
                    case 4:
                        alterDinner(position, "/dinner/store/delete/", type);
                        break;
                }
            }
        });
        addDinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDinner();
            }
        });
    }

    /**
     * 第一次加载数据
     */
    private void loadFirst() {
        // Used for the first load and for the delayed reload in onResume. It goes through the list
        // view, not straight to loadData.
        dinner_listView.update(0);
    }

    /**
     * 菜肴列表接口
     */
    public void loadData() {
        // Builds the path as page number then page size. For example, the third load-more asks for
        // page 4 with size 10.
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/store/getDinnerList/").append(pageNum).append("/").append(pageSize);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("status", "all");
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Callbacks run off the UI thread. The isAdded check keeps getActivity from being
                // used after the fragment has detached.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadType == 1) pageNum--;
                            clearListView();
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsed on the callback thread before switching to the UI thread. A null result
                // skips every list change but still reaches clearListView, so the pull gesture
                // always finishes.
                final ChelfDinnerBean chelfDinnerBean = HttpUtils.getHttpResult(response, ChelfDinnerBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chelfDinnerBean != null) {
                                int code = chelfDinnerBean.getCode();
                                if (200 == code) {
                                    List<ChelfDinnerData> tempDinnerDatas = chelfDinnerBean.getData();

                                    // A refresh clears only once a 200 response arrives, so a
                                    // failed refresh leaves the old rows on screen.
                                    if (loadType == 0) chelfDinnerDatas.clear();

                                    if (tempDinnerDatas != null && tempDinnerDatas.size() > 0) {
                                        chelfDinnerDatas.addAll(tempDinnerDatas);
                                    }
                                    chelfDinnerAdapter.notifyDataSetChanged();
                                    dinner_listView.showPullLoad();
                                    // A page shorter than pageSize is taken as the last one. For
                                    // example, 7 rows with size 10 hides further loading. An empty
                                    // or null page counts as short.
                                    if (tempDinnerDatas == null || tempDinnerDatas.size() < pageSize)
                                        dinner_listView.noMoreForShow();
                                } else {
                                    if (loadType == 1) pageNum--;
                                    UIUtils.showToast(getActivity(), chelfDinnerBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                            clearListView();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取菜肴详情
     */
    public void getDinnerDetail(final String dinnerId) {
        // The dialog opened here is closed on both the failure path and the response path.
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/store/getDinner/").append(dinnerId);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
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
            public void onResponse(Response response) throws IOException {
                final ChefDinnerDetailBean chefDinnerDetailBean = HttpUtils.getHttpResult(response, ChefDinnerDetailBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (chefDinnerDetailBean != null) {
                                int code = chefDinnerDetailBean.getCode();
                                if (200 == code) {
                                    ChefDinnerDetailDataBean chefDinnerDetailDataBean = chefDinnerDetailBean.getData();
                                    if (chefDinnerDetailDataBean != null) {
                                        // The dinnerId passed in is stamped onto the returned bean
                                        // before the bean goes to the editor.
                                        chefDinnerDetailDataBean.setId(dinnerId);
                                        System.gc();
                                        startActivity(new Intent(getActivity(), CreateDinnerActivity.class).putExtra("chefDinner", chefDinnerDetailDataBean));
                                    }
                                } else {
                                    UIUtils.showToast(getActivity(), chefDinnerDetailBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新完成
     */
    private void clearListView() {
        if (loadType == 0) {
            // A new formatter is made on each call. Month-day and time are passed as the refresh
            // time shown to the user.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            dinner_listView.stopRefresh(dateFormat.format(new Date()));
        } else dinner_listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the request that was stored last.
        if (call != null) call.cancel();
    }

    /**
     * 添加菜肴
     */
    private void addDinner() {
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/store/create/emptyDinner");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Unlike the other failure handlers, this one only closes the dialog and shows no
                // toast.
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final CreateDinnerBean createDinnerBean = HttpUtils.getHttpResult(response, CreateDinnerBean.class);
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if(createDinnerBean != null && 200 == createDinnerBean.getCode()) {
                            // Sets the shared flag first, so that when this fragment resumes after
                            // the editor closes, onResume reloads the list.
                            Constants.MyDinnerFragmentAlterStatus = 1;
                            ChefDinnerDetailDataBean chefDinnerDetailDataBean = new ChefDinnerDetailDataBean();
                            // The response data becomes the id of a new, otherwise empty bean,
                            // which opens the editor for the dinner just created.
                            chefDinnerDetailDataBean.setId(createDinnerBean.getData());
                            startActivity(new Intent(getActivity(), CreateDinnerActivity.class).putExtra("chefDinner", chefDinnerDetailDataBean));
                        }else if(createDinnerBean != null){
                            UIUtils.showToast(getActivity(),createDinnerBean.getMsg(),Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //菜肴有改动时重新加载列表
        if (1 == Constants.MyDinnerFragmentAlterStatus) {
            // Clears the flag before scheduling, so one change causes exactly one reload even if
            // onResume runs again before the delay ends.
            Constants.MyDinnerFragmentAlterStatus = 0;
            // The reload runs 400 ms later on the main thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirst();
                }
            }, 400);
        }
    }

    /**
     * Linear search by id that returns the first match or -1. dinnerId must be non-null, since
     * equals is called on it.
     */
    private int indexOfDinner(String dinnerId) {
        for (int i = 0; i < chelfDinnerDatas.size(); i++) {
            if (dinnerId.equals(chelfDinnerDatas.get(i).getId())) return i;
        }
        return -1;
    }

    /**
     * 对菜肴进行上下架操作
     * type 1:上架，2:下架,3:查询,4:删除
     */
    public void alterDinner(final int position, String status, final int type) {
        // position indexes chelfDinnerDatas directly with no header offset, because it comes from
        // the adapter and not from the list view.
        showDialog("");
        // The id is read now. The response later updates the row with the same id.
        final String dinnerId = chelfDinnerDatas.get(position).getId();
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append(status).append(dinnerId);
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", dinnerId);
        // Kept in a local variable, so the field used by onDestroy is not overwritten and this
        // request is not cancelled there.
        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (200 == code) {
                                int index = indexOfDinner(dinnerId);
                                // A row that disappeared during the request (for example, after a
                                // refresh) is left alone.
                                if (index < 0) return;
                                // Type 1 sets status 2 and type 2 sets status 0. Any other type
                                // removes the row, which for the codes sent here means type 4.
                                if (1 == type)
                                    chelfDinnerDatas.get(index).setStatus(2);
                                else if (2 == type)
                                    chelfDinnerDatas.get(index).setStatus(0);
                                else chelfDinnerDatas.remove(index);
                                chelfDinnerAdapter.notifyDataSetChanged();

                            } else {
                                UIUtils.showToast(getActivity(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });


            }
        });


    }
}
