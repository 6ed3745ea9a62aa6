/*
 * Carries the evaluation-summary response for ChefEvaluationActivity from OkHttp's background
 * thread to the UI thread. Failures go to EvaluationFailureTask. Otherwise the body is parsed into
 * a CommentMsgBean and handed to EvaluationResultTask, which applies it to the rating bars.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CommentMsgBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/* 创建获取请求结果回调对象 */
    class EvaluationCallback implements  Callback {
         /*从外部类中取出外部对象*/
        final ChefEvaluationActivity activity;

        EvaluationCallback(ChefEvaluationActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            activity.runOnUiThread(new EvaluationFailureTask(this));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // 获取服务器返回数据
            CommentMsgBean bean = HttpUtils.parseResponse(response, CommentMsgBean.class);
            // Parsing happens here, off the UI thread, and only the finished bean crosses over.
            activity.runOnUiThread(new EvaluationResultTask(this, bean));
        }
    }
