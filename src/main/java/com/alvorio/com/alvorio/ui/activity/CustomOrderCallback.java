/*
 * OkHttp callback for MyCustomActivity's order request. Both outcomes end the loading dialog on
 * the UI thread, and a failure also shows a toast. A reply is parsed on the callback thread before
 * CustomOrderDetailTask applies the bean on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.MyCustomOrderDetailBean;
import android.widget.Toast;

import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Loads one private custom order; the result is applied on the UI thread by CustomOrderDetailTask.
 */
class CustomOrderCallback implements Callback {
    final MyCustomActivity activity;

    CustomOrderCallback(MyCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Loading is dismissed before parsing, so the dialog closes without waiting for the body
        // to be read.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });
        // The body is read here rather than on the UI thread; CustomOrderDetailTask receives both
        // the raw response and the parsed bean.
        MyCustomOrderDetailBean bean = HttpUtils.parseResponse(response, MyCustomOrderDetailBean.class);
        activity.runOnUiThread(new CustomOrderDetailTask(this, response, bean));
    }
}
