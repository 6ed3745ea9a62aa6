/*
 * Collects an order review made of three star ratings and a text of 10 to 200 characters, then
 * posts it with the user's token and the order id to the comment endpoint. The request runs
 * asynchronously through HttpUtils. Both callbacks return to the UI thread before dismissing the
 * progress dialog or showing toasts, and a 200 reply closes the screen.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 订单评论
 */
public class OrderCommentActivity extends BaseActivity {
    private RatingBar env_ratingBar, serverRatingBar, foodRatingBar;
    private EditText editText;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ((TextView) findViewById(R.id.title)).setText("订单评价");
        // getExtras() must be non-null, so the launching intent has to carry an orderId extra.
        orderId = (String) getIntent().getExtras().get("orderId");
        env_ratingBar = (RatingBar) findViewById(R.id.env_ratingBar);
        serverRatingBar = (RatingBar) findViewById(R.id.serverRatingBar);
        foodRatingBar = (RatingBar) findViewById(R.id.food_ratingBar);
        editText = (EditText) findViewById(R.id.editText);
    }

    public void commit_commentClick(View view) {
        // Both bounds are inclusive: texts of 10 or 200 characters are sent, while texts of 9 or
        // 201 characters only show the length hint.
        if (editText.getText().length() >= 10 && editText.getText().toString().length() <= 200) {
            showDialog("加载中...");
            StringBuffer strBuffer = new StringBuffer("http://api.example/mobile/api").append("/comment/post");
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("token", UserInfoUtils.getInstance(getApplicationContext()).getToken());
            dataMap.put("orderId", orderId);
            // Ratings are cast to int, which drops half stars, so 3.5 is sent as 3; the service
            // rating goes out as generalRank.
            dataMap.put("generalRank", (int) serverRatingBar.getRating() + "");
            dataMap.put("foodRank", (int) foodRatingBar.getRating() + "");
            dataMap.put("enviromentRank", (int) env_ratingBar.getRating() + "");
            dataMap.put("content", editText.getText().toString() + "");
            Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // OkHttp callbacks run off the main thread, so the dialog and toast work is
                    // posted to the UI thread.
                    OrderCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", 0);
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // Parsed on the callback thread; a null result only dismisses the dialog and
                    // shows no message.
                    final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);

                    OrderCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (baseBean != null)
                                if (200 == baseBean.getCode()) {
                                    UIUtils.showToast(getBaseContext(), "评价成功!", 0);
                                    finish();
                                } else {
                                    UIUtils.showToast(getBaseContext(), baseBean.getMsg(), 0);
                                }
                        }
                    });

                }
            });
        } else
            UIUtils.showToast(getBaseContext(), "长度在10-200个字之间~", 0);
    }
}
