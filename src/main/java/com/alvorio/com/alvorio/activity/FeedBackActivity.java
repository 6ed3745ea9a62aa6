/*
 * Collects feedback text and posts it to the server with the user id and app version name.
 * feedBackCommit validates the trimmed input, shows a progress dialog and enqueues the request.
 * Both callbacks return to the main thread through runOnUiThread to close the dialog and show a
 * toast. On code 200 the field is cleared and the screen finishes.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;
import com.alvorio.com.alvorio.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 反馈界面
 */
public class FeedBackActivity extends BaseActivity {
    private EditText feedBackContentEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_feedback);
        initView();
    }

    private void initView() {
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("反馈和意见");
        feedBackContentEdt = (EditText) findViewById(R.id.feedback_edt);
    }

    /**
     * The View argument is unused; the input comes from feedBackContentEdt.
     */
    public void feedBackCommit(View view) {
        String content = feedBackContentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast(getBaseContext(), "请输入您的反馈或意见", Toast.LENGTH_SHORT);
            return;
        } else {
            int contentLength = content.length();
            // Accepts 2 to 100 characters after trimming: "ok" passes, while a single character or
            // 101 characters are rejected before any request is made.
            if (contentLength < 2 || contentLength > 100) {
                UIUtils.showToast(getBaseContext(), "长度在10－100个字之间", Toast.LENGTH_SHORT);
                return;
            }
        }
        showDialog("加载中...");
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/version/feedback/Android");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("content", content);
        dataMap.put("userId", UserInfoUtils.getInstance(getApplicationContext()).getUserId());
        dataMap.put("version", Utils.getVersionName(getApplicationContext()));
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                FeedBackActivity.this.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                            }
                        }
                );
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                FeedBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (baseBean != null) {
                            // On 200 the input is cleared and finish() is called. The server's
                            // message toast below is shown for success and failure alike, while a
                            // null bean shows nothing.
                            if (200 == baseBean.getCode()) {
                                feedBackContentEdt.setText("");
                                finish();
                            }
                            UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }
}
