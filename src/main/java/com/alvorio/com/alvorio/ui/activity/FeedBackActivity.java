/*
 * Lets the user submit free-text feedback after a local length check, then posts it as form fields
 * to the feedback endpoint. onCreate inflates the layout and has initView hook a
 * FeedBackTextWatcher, built with this activity, onto the edit box. feedBackCommit validates the
 * trimmed text, shows the loading state and enqueues an asynchronous POST whose response is
 * handled by FeedBackCallback.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

/**
 * 功能：意见反馈页面
 */
public class FeedBackActivity extends BaseSwipeBackActivity {

    EditText feedbackEdt;
    TextView feedbackCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_feedback);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        feedbackCountTv = (TextView) findViewById(R.id.feedback_edt_count_tv);
        title.setText("反馈和意见");

        feedbackEdt = (EditText) findViewById(R.id.feedback_edt);
        feedbackEdt.addTextChangedListener(new FeedBackTextWatcher(this));
    }


    /**
     * 点击确定，向服务器传送信息
     */
    public void feedBackCommit(View v) {
        // Trimming comes before both checks, so input of only spaces counts as empty, and leading
        // or trailing spaces do not count toward the length limit.
        String feedStr = feedbackEdt.getText().toString().trim();
        if (TextUtils.isEmpty(feedStr)) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入您的反馈或意见", Toast.LENGTH_SHORT);
            return;
        }
        int rightSize = feedStr.length();
        // Both bounds are inclusive: 10 and 100 characters pass, 9 or 101 fail. Length counts
        // UTF-16 chars, so each Chinese character counts as one.
        if (rightSize < 10 || rightSize > 100) {
            ToastUtils.showToast(MyApplication.getInstance(), "长度在10－100个字之间", Toast.LENGTH_SHORT);
            return;
        }
        this.showLoading("加载中...");
        StringBuffer urlBuff = new StringBuffer("http://api.app.example/mobile/api");
        urlBuff.append("/version/feedback/Android");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", feedStr);
        String userId = UserPrefs.getInstance(getApplicationContext()).getUserId();
        // userId is sent only when stored and non-empty, so feedback from a user who is not logged
        // in leaves the field out instead of sending a blank.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("version", AppUtils.getVersionName(getApplicationContext()));
        // enqueue returns at once and the request runs in the background; this method ends before
        // any reply arrives.
        Call call = HttpUtils.postEncodedMap(urlBuff.toString(), params);
        call.enqueue(new FeedBackCallback(this));
    }

}
