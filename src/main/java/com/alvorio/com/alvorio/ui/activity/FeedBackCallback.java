/*
 * Passes the reply to a feedback submission from OkHttp's background thread to the UI thread.
 * Transport failures go to FeedBackErrorRunnable. Any response, whatever its HTTP status, is
 * parsed into a BaseBean for FeedBackResultRunnable, which also handles null.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class FeedBackCallback implements Callback {
    final FeedBackActivity activity;


    FeedBackCallback(FeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new FeedBackErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean basebean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new FeedBackResultRunnable(this,basebean));
    }
}
