/*
 * Receives the comment-list reply for EaterCommentListActivity on an OkHttp background thread and
 * hands it to the UI thread. Unlike the balance and cost callbacks, it sends every response to
 * HttpUtils.parseResponse, whatever its HTTP status, and CommentResultRunnable also handles a null
 * bean.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CommentListCallback2 implements Callback {
    final EaterCommentListActivity activity;


    CommentListCallback2(EaterCommentListActivity eatercommentlistactivity) {
        activity = eatercommentlistactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new CommentFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        CommentBean commentbean = HttpUtils.parseResponse(response, CommentBean.class);
        activity.runOnUiThread(new CommentResultRunnable(this,commentbean));
    }
}
