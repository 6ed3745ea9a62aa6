/*
 * Shows the store's review page: rating bars for environment, service and food, plus a list of
 * comments. onCreate finds the views and attaches an adapter over an empty comment list. It then
 * sends two independent requests, one for the rating summary and one for the comments, each
 * handing this activity to its callback. Each request first checks login and sends the user's
 * token.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChefEvaluationActivity extends BaseSwipeBackActivity {

    RatingBar envRatingBar, serviceRatingBar, foodRatingBar;
    private NoScrollListView evaluationListView;
    TextView foodEvaluationNum;

    List<CommentData> comments;

    CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_evaluation);
        initViews();
        initAdapter();
        fetchCommentInfo();
        fetchComments();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("店铺评价");

        envRatingBar = (RatingBar) findViewById(R.id.env_ratingBar);
        serviceRatingBar = (RatingBar) findViewById(R.id.service_ratingBar);
        foodRatingBar = (RatingBar) findViewById(R.id.food_ratingBar);
        evaluationListView = (NoScrollListView) findViewById(R.id.evalution_lv);
        foodEvaluationNum = (TextView) findViewById(R.id.food_evaluation_num);
        // Making the count text focusable and requesting focus gives it the initial focus instead
        // of the list.
        foodEvaluationNum.setFocusable(true);
        foodEvaluationNum.setFocusableInTouchMode(true);
        foodEvaluationNum.requestFocus();
    }

    private void initAdapter() {
        // The adapter wraps this same list object, so entries added to comments appear once the
        // adapter is notified.
        comments = new ArrayList<>();
        // The pixel size of this dimension is passed to the adapter as the image width.
        int imgWidth = getResources().getDimensionPixelSize(R.dimen.index_pc_tab_height);
        adapter = new CommentAdapter(this, this, R.layout.item_shop_detail_comment, comments, imgWidth);
        evaluationListView.setAdapter(adapter);
    }

    private void fetchCommentInfo() {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            dismissLoading();
            return;
        }

        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/api").append("/comment/store/info");
        HashMap<String, String> param = new HashMap<>();
        param.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.postEncodedMap(urlBuilder.toString(), param);
        call.enqueue(new EvaluationCallback(this));
    }

    private void fetchComments() {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            dismissLoading();
            return;
        }

        // Of the two requests, only the comment list shows a loading message.
        showLoading("获取评价列表...");
        // The path ends with page 1 and size 999, so a single request asks for up to 999 comments
        // and there is no paging.
        StringBuffer urlBuilder = new StringBuffer("http://api.app.example/mobile/api")
                .append("/comment/store/list/")
                .append("1/").append(999);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());

        Call call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new CommentListCallback(this));
    }
}
