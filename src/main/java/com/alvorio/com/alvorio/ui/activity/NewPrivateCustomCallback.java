/*
 * Receives the result of creating a new custom order on the OkHttp callback thread. A transport
 * failure posts a task that only hides the loading indicator. A response is parsed into a
 * NewPrivateCustomSuccessDataBean on the callback thread, and then handed to the UI thread, where
 * the response task either shows the created order or the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.NewPrivateCustomSuccessDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class NewPrivateCustomCallback implements Callback {
    final NewPrivateCustomActivity activity;

    NewPrivateCustomCallback(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new NewPrivateCustomFailureTask(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {

        final NewPrivateCustomSuccessDataBean newPrivateCustomSuccessDataBean = HttpUtils.parseResponse(response, NewPrivateCustomSuccessDataBean.class);
        //更新数据

        activity.runOnUiThread(new NewPrivateCustomResponseTask(this, newPrivateCustomSuccessDataBean));
    }
}
