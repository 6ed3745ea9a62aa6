/*
 * Receives the add-time HTTP result from OkHttp, which calls back on a background thread, and
 * moves the outcome onto the activity's UI thread. A transport failure goes to AddTimeFailureTask,
 * and a parsed BaseBean goes to AddTimeResultTask.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class AddTimeCallback implements Callback {
         /*从外部类中取出外部对象*/
        final ChefCustomSelectTimeActivity activity;

        AddTimeCallback(ChefCustomSelectTimeActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            activity.runOnUiThread(new AddTimeFailureTask(this));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // AddTimeResultTask handles a null bean, so nothing is checked here.
            BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
            activity.runOnUiThread(new AddTimeResultTask(this, bean));
        }
    }
