/*
 * Bridges the comment-page request back to GoodsCommentActivity's UI thread. A transport failure
 * posts GoodsCommentFailureRunnable, which rolls back the page counter. A response is parsed into
 * a GoodsCommentBean off the UI thread and posted to GoodsCommentResultRunnable, which merges the
 * page into the activity's comment list.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsCommentBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsCommentCallback implements Callback {
    final GoodsCommentActivity activity;

    GoodsCommentCallback(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GoodsCommentFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        GoodsCommentBean bean = HttpUtils.parseResponse(response, GoodsCommentBean.class);
        activity.runOnUiThread(new GoodsCommentResultRunnable(this, bean));
    }
}
