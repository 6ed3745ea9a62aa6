/*
 * Receives the comment submission result on the OkHttp callback thread. A transport failure posts
 * the failure task to the UI thread. A response is parsed into a BaseBean before posting, so the
 * UI-thread task only handles the already decoded result or a null bean.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CommentCallback implements Callback {
    final OrderCommentActivity activity;

    CommentCallback(OrderCommentActivity orderCommentActivity) {
        this.activity = orderCommentActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new CommentFailureTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean baseBean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new CommentResponseTask(this, baseBean));
    }
}
