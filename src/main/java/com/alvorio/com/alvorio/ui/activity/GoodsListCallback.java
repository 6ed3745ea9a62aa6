/*
 * Carries the goods-list page response from OkHttp's thread to GoodsListActivity's UI thread.
 * Failures post GoodsListFailureRunnable, which shows the load error. Responses are parsed into a
 * GoodsListMobileBean before GoodsListResultRunnable is posted, and it replaces or appends the
 * page according to appendMode.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsListMobileBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsListCallback implements Callback {
    final GoodsListActivity activity;

    GoodsListCallback(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GoodsListFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        GoodsListMobileBean bean = HttpUtils.parseResponse(response, GoodsListMobileBean.class);
        activity.runOnUiThread(new GoodsListResultRunnable(this, bean));
    }
}
