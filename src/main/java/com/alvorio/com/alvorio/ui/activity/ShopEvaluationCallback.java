/*
 * OkHttp callback for ShopEvaluationActivity's comment request. A failure posts
 * ShopEvaluationFailureRunnable to the UI thread. A response is parsed into a CommentBean on the
 * callback thread and applied by ShopEvaluationResultRunnable on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/**
 * call back
 */
class ShopEvaluationCallback implements Callback {

    final ShopEvaluationActivity activity;

    ShopEvaluationCallback(ShopEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new ShopEvaluationFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        CommentBean result = HttpUtils.parseResponse(response, CommentBean.class);
        activity.runOnUiThread(new ShopEvaluationResultRunnable(this, result));
    }
}
