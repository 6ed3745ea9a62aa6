/*
 * Moves the select-time response from OkHttp's background thread to ChefCustomSelectTimeActivity's
 * UI thread. A failed call goes to SelectTimeFailureTask. A response is parsed into a BaseBean and
 * passed to SelectTimeResultTask, which may return a result to the calling screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class SelectTimeCallback implements Callback {
         /*从外部类中取出外部对象*/
        final ChefCustomSelectTimeActivity activity;

        SelectTimeCallback(ChefCustomSelectTimeActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            activity.runOnUiThread(new SelectTimeFailureTask(this));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
            activity.runOnUiThread(new SelectTimeResultTask(this, bean));
        }
    }
