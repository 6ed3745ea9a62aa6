/*
 * Shows a store's review screen: a summary of three rating bars plus a review count, and below it
 * the list of diner reviews. onCreate wires the views and the list adapter first, then fires two
 * independent requests, each carrying the user token. Their OkHttp callbacks run off the main
 * thread, so parsing happens there and every view change is posted through runOnUiThread. The
 * summary and list requests can finish in either order, and only the list request drives the
 * progress dialog.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.bean.CommentMsgBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChefEvaluationActivity extends BaseActivity {
	private RatingBar env_ratingBar;
	private RatingBar service_ratingBar;
	private RatingBar food_ratingBar;
	private TextView commentNumTv;

	private List<CommentData> evaluations;
	private CommonAdapter evaluationAdapter;
	private NoScrollListView evaluation_lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chef_evaluation);
		initView();
		initListView();
		// initListView must run before getEvaluations, because the list callback appends to
		// evaluations and notifies the adapter created there.
		getEvaluationMsg();
		getEvaluations();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("店铺评价");
		env_ratingBar = (RatingBar) findViewById(R.id.env_ratingBar);
		service_ratingBar = (RatingBar) findViewById(R.id.service_ratingBar);
		food_ratingBar = (RatingBar) findViewById(R.id.food_ratingBar);
		evaluation_lv = (NoScrollListView) findViewById(R.id.evalution_lv);
		commentNumTv = (TextView) findViewById(R.id.food_evaluation_num);
		// Making the count label focusable and requesting focus gives it the initial focus when
		// the screen opens.
		commentNumTv.setFocusable(true);
		commentNumTv.setFocusableInTouchMode(true);
		commentNumTv.requestFocus();
	}

	private void initListView() {
		evaluations = new ArrayList<>();
		evaluationAdapter = new CommonAdapter<CommentData>(this,
				R.layout.item_shop_detail_comment, evaluations) {

			@Override
			protected void fillItemData(CommonViewHolder holder,
					final int position, CommentData item) {
				ImageView imgview = (ImageView) holder.getContentView()
						.findViewById(R.id.iv_usericon);
				
				holder.getContentView().findViewById(R.id.iv_score).setVisibility(View.GONE);
				// Keeps only the text before the first space of createtime, so a value of the form
				// "day time" shows just its first part; a value with no space is shown whole.
				holder.setTextForTextView(R.id.tv_time, item.createtime.split(" ")[0]);
				imageLoader.displayImage(item.imageurl, imgview, mOptions);
				holder.setTextForTextView(R.id.tv_comment_username, item.name);
				holder.setTextForTextView(R.id.tv_comment_ctx, item.content);
				imgview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The clicked avatar opens that reviewer's profile; userId is read from
						// evaluations by position, the same list the adapter draws from.
						startActivity(new Intent(getBaseContext() ,
								PersonMsgCenterActivity.class).putExtra("userId", evaluations.get(position).userId));
					}
				});
			}
		};
		evaluation_lv.setAdapter(evaluationAdapter);
	}

	private void getEvaluationMsg() {
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/comment/store/info");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				final CommentMsgBean commentMsgBean = HttpUtils.getHttpResult(
						response, CommentMsgBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// When the parsed result is null, nothing changes and no toast appears.
						if (commentMsgBean != null) {
							int code = commentMsgBean.getCode();
							// Summary fields are applied only for code 200 with data present; any
							// other code shows the server's message as a toast.
							if (200 == code && commentMsgBean.data != null) {
								env_ratingBar
										.setRating(commentMsgBean.data.enviromentRank);
								service_ratingBar
										.setRating(commentMsgBean.data.generalRank);
								food_ratingBar
										.setRating(commentMsgBean.data.foodRank);
								commentNumTv.setText("食客评价("
										+ commentMsgBean.data.count + ")");
							} else {
								UIUtils.showToast(getBaseContext(),
										commentMsgBean.getMsg(),
										Toast.LENGTH_SHORT);
							}
						}
					}
				});

			}

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UIUtils.showToast(getBaseContext(), "网络连接失败",
								Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}

	private void getEvaluations() {
		showDialog("获取评价列表...");
		// Requests page 1 with a size of 999 in the path, the same page-number/page-size layout
		// the order list uses, so up to 999 reviews come back in one request and no further paging
		// is done.
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/comment/store/list/").append("1/")
				.append("999");
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				final CommentBean commentBean = HttpUtils.getHttpResult(
						response, CommentBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (commentBean != null) {
							int code = commentBean.getCode();
							if (200 == code && commentBean.data != null) {
								// Results are appended rather than replacing the list;
								// getEvaluations runs once per onCreate, so the list starts empty.
								evaluations.addAll(commentBean.data);
								evaluationAdapter.notifyDataSetChanged();
							} else {
								UIUtils.showToast(getBaseContext(),
										commentBean.getMsg(), Toast.LENGTH_SHORT);
							}
						}
						// The dialog opened at the start is dismissed on every response path,
						// including a null result and a non-200 code.
						dismissDialog();
					}
				});

			}

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Failure also closes the dialog before reporting the network error.
						dismissDialog();
						UIUtils.showToast(getBaseContext(), "网络连接失败",
								Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}
}
