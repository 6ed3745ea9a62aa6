/*
 * Takes the comment-list HTTP result off OkHttp's background thread and posts it to
 * ChefEvaluationActivity's UI thread. A failure goes to CommentListFailureTask, and a parsed
 * CommentBean goes to CommentListResultTask, which null-checks it.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CommentListCallback implements  Callback {
         /*从外部类中取出外部对象*/
        final ChefEvaluationActivity activity;

        CommentListCallback(ChefEvaluationActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            activity.runOnUiThread(new CommentListFailureTask(this));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            CommentBean bean = HttpUtils.parseResponse(response, CommentBean.class);
            activity.runOnUiThread(new CommentListResultTask(this, bean));
        }
    }
