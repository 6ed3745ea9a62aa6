/*
 * Runs a keyword search for dinners and hands the parsed page to a controller on the UI thread.
 * The call order matches the eater search: construct with the Activity, call setOnLoadData, then
 * call searchAlvorioByKeyWords. Without a controller, the first showDialog call fails. Unlike
 * SearchAlvorioBean, this class does not extend BaseBean. Only its nested SearchDinnerBeanData
 * does, and it wraps a SearchDinnerData holding counts, a hit number and a list of
 * SearchDinnerItem.
 */
package com.alvorio.com.alvorio.bean;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索约饭的接口实体类
 *
 */
public class SearchDinnerBean {

	@Expose
	public BaseControllerBean baseControllerBean;
	@Expose
	public Activity act;

	public SearchDinnerBean(Activity act) {
		this.act = act;
	}

	/**
	 * 添加数据双向绑定对象，在Activity调用
	 * 
	 * @param baseControllerBean
	 *            接口对象
	 */
	public void setOnLoadData(BaseControllerBean baseControllerBean) {
		this.baseControllerBean = baseControllerBean;
	}

	/**
	 * 根据关键字来搜索约饭
	 * 
	 * @param keyWords
	 *            关键字
	 * @param start
	 *            起始点
	 * @param end
	 *            结束点
	 * @param type
	 *            类型
	 */
	public void searchAlvorioByKeyWords(String keyWords, String start,
			String end, int type) {
		// The dialog opens here and is not closed in this class; the controller's callbacks must
		// close it.
		baseControllerBean.showDialog("加载中...");
		StringBuffer urlSb = new StringBuffer("https://api.dining-app.example/mobile/apiv2");
		// The int type is appended as a third path segment, so start 0, end 10 and type 2 give
		// /dinner/list/0/10/2 after the base URL.
		urlSb.append("/dinner/list/" + start + "/" + end + "/" + type);
		HashMap<String, String> map = new HashMap<String, String>();
		// The token is read from the application singleton at call time, so the request sends
		// whatever getToken returns at that moment.
		map.put("token", MyApplication.getInstance().getToken());
		// A null keyWords is sent as the text null, because of the empty-string concatenation.
		map.put("keyword", "" + keyWords);
		Call call = HttpUtils.postEncodedMap(urlSb.toString(), map);
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Request request, final IOException e) {
				// Failure and success both arrive off the main thread, so each is posted through
				// act.runOnUiThread before the controller is touched.
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// An absent exception becomes an empty message rather than null.
						baseControllerBean.onLoadError(e == null ? "" : e
								.getMessage());
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// Parsing happens on the network thread; only the parsed object is passed to the
				// UI thread.
				final SearchDinnerBeanData result = HttpUtils.parseResponse(response,
						SearchDinnerBeanData.class);
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						baseControllerBean.onLoadSuccess(result);
					}
				});
			}
		});

	}

	public class SearchDinnerBeanData extends BaseBean {
		public SearchDinnerData data;

		public class SearchDinnerData {
			public String num;
			public String searchtime;
			/**
			 * hit is an int, while the other counts are Strings.
			 */
			public int hit;
			public String total;
			public String viewtotal;
			public List<SearchDinnerItem> list;
		}

		public class SearchDinnerItem {
			public String id;
			public String address;
			public String address_detail;
			public String address_small;
			public String area;
			public String cookstyleid;
			public String cookstylename;
			public String createtime;
			public String city;
			public String dinnertimeid;
			public String dinnertitle;
			public String endordertime;
			public String introduce;
			public String isdel;
			public String latitude;
			public String longitude;
			public String price;
			public String province;
			public String status;
			public String tags;
			public int type;
			public String userId;
			public String thumbnailurlforuser;
			public String indexType;
			public String isFavorite;
			public String thumbnailurlfordinner;
			public String shopname;
			public String datetime;
			public String nameforuser;
		}
	}
}
