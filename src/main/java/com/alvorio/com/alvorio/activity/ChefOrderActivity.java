/*
 * Lists completed orders for the store ten at a time in an XListView with pull-to-refresh and
 * load-more. Both gestures set pageNum and loadType and then call loadData, whose callback, posted
 * to the UI thread, either replaces the list (loadType 0) or appends to it (loadType 1), then
 * stops the matching list animation in clearListView. A header view holds the empty-state text,
 * shown only while the list has no orders.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.MyChefOrderAdapter;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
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

public class ChefOrderActivity extends BaseActivity {
	private String orderStatus;
	private TextView emptyTv;
	private XListView dinner_listView;
	private MyChefOrderAdapter adapter;
	/**
	 * pageNum is 1-based and goes straight into the request path.
	 */
	private int pageNum = 1;
	private final int pageSize = 10;
	private List<OrderDataBean> orderDataBeans;

	/**
	 * 0 means refresh, 1 means load more; it decides whether results replace or extend the list
	 * and which list animation clearListView stops.
	 */
	private int loadType = 0;
	/**
	 * Only the most recent request is kept, since each loadData overwrites it; onDestroy cancels
	 * that one.
	 */
	private Call call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chef_order);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("已完成订单");
		dinner_listView = (XListView) findViewById(R.id.dinner_listView);
		orderDataBeans = new ArrayList<OrderDataBean>();
		adapter = new MyChefOrderAdapter(this, orderDataBeans);
		dinner_listView.setAdapter(adapter);
		// pullLoadMore and pullToRefresh are field initializers, which run before onCreate, so
		// they are already set when passed here.
		dinner_listView.setPullLoadEnable(pullLoadMore);
		dinner_listView.setPullRefreshEnable(pullToRefresh);
		addHeadView();
		loadFirst();
	}

	private void addHeadView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_empty_view, null);
		emptyTv = (TextView) view.findViewById(R.id.empty);
		dinner_listView.addHeaderView(view);
	}
	
	private void loadFirst(){
		dinner_listView.update(0);
	}

	public void loadData() {
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/orders/store/list/").append(pageNum)
				.append("/").append(pageSize);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());
		// Page 2 requests the path "/orders/store/list/2/10"; the status parameter asks for
		// completed orders.
		dataMap.put("status", "completed");

		call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				final OrderBean orderBean = HttpUtils.getHttpResult(response,
						OrderBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (orderBean != null) {
							int code = orderBean.getCode();
							if (200 == code) {
								List<OrderDataBean> tempDinnerDatas = orderBean
										.getData();
								if (loadType == 0) { // 下拉刷新，每次清空原有数据
									orderDataBeans.clear();
								}
								if (tempDinnerDatas != null
										&& tempDinnerDatas.size() > 0) {
									orderDataBeans.addAll(tempDinnerDatas);
								}
								adapter.notifyDataSetChanged();
								emptyTv.setText("当前没有相关订单");
								setEmptyViewVisibility();
								dinner_listView.showPullLoad();
								// A page shorter than pageSize marks the end: a reply of 7 orders
								// is below 10, so noMoreForShow is called, while exactly 10 leaves
								// load-more open even if no more exist.
								if (tempDinnerDatas == null
										|| tempDinnerDatas.size() < pageSize) {
									dinner_listView.noMoreForShow();
								}
							} else {
								// Any unsuccessful load-more, whether a non-200 code, a null
								// result or a network failure, steps pageNum back so the next
								// attempt asks for the same page again.
								if (loadType == 1) {
									pageNum = pageNum - 1;
								}
								UIUtils.showToast(getBaseContext(),
										orderBean.getMsg(), Toast.LENGTH_SHORT);
							}
						} else if (loadType == 1) {
							pageNum = pageNum - 1;
						}
						clearListView();
					}
				});

			}

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (loadType == 1) {
							pageNum = pageNum - 1;
						}
						clearListView();
						// The failure text replaces the empty-state message and shows only when no
						// orders are listed.
						emptyTv.setText("网络连接失败");
						setEmptyViewVisibility();
						UIUtils.showToast(getBaseContext(), "网络连接失败",
								Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}

	private IXListViewRefreshListener pullToRefresh = new IXListViewRefreshListener() {
		@Override
		public void onRefresh() {
			pageNum = 1;
			loadType = 0;
			dinner_listView.startPullLoad();
			loadData();
		}
	};

	private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
		@Override
		public void onLoadMore() {
			// pageNum is advanced before the request is sent; a failed load-more request moves it
			// back.
			pageNum = pageNum + 1;
			loadType = 1;
			loadData();
		}
	};

	private void setEmptyViewVisibility() {
		if (orderDataBeans.size() > 0) {
			emptyTv.setVisibility(View.GONE);
		} else {
			emptyTv.setVisibility(View.VISIBLE);
		}
	}

	private void clearListView() {
		if (loadType == 0) {
			// A finished refresh is stamped with the current time as month-day and
			// hour-minute-second.
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
			dinner_listView.stopRefresh(format.format(new Date()));
		} else {
			dinner_listView.stopLoadMore();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (call != null) {
			// Cancels the last enqueued request when the screen is destroyed.
			call.cancel();
		}
	}
}
