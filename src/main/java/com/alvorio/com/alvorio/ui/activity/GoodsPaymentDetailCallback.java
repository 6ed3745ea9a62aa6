/*
 * Forwards the order-detail request result to GoodsPaymentDetailActivity's UI thread. Transport
 * failures post GoodsPaymentDetailFailureRunnable. Otherwise the body is parsed into a
 * GoodsOrderDetailMobileBean here and posted together with the Response, so
 * GoodsPaymentDetailResultRunnable can check the HTTP status on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsOrderDetailMobileBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GoodsPaymentDetailCallback implements Callback {
    final GoodsPaymentDetailActivity activity;

    GoodsPaymentDetailCallback(GoodsPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GoodsPaymentDetailFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        GoodsOrderDetailMobileBean bean = HttpUtils.parseResponse(response, GoodsOrderDetailMobileBean.class);
        activity.runOnUiThread(new GoodsPaymentDetailResultRunnable(this, response, bean));
    }
}
