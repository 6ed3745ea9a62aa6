/*
 * Delivers the goods-detail request result to GoodsDetailActivity on its UI thread. Transport
 * failures post GoodsDetailFailureRunnable to show the no-network error. Responses are parsed into
 * a GoodsDetailMobileBean on the OkHttp thread and posted to GoodsDetailResultRunnable, which
 * stores and binds the detail.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsDetailMobileBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsDetailCallback implements Callback {
    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GoodsDetailFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        GoodsDetailMobileBean bean = HttpUtils.parseResponse(response, GoodsDetailMobileBean.class);
        activity.runOnUiThread(new GoodsDetailResultRunnable(this, bean));
    }
}
