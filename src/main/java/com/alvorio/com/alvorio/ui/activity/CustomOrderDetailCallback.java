/*
 * Loads the custom order detail over OkHttp and hands the outcome to the UI thread. A failure
 * posts CustomOrderDetailFailureRunnable. A response is parsed first and posted together with the
 * raw Response, so the runnable can check the HTTP status.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CustomOrderDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CustomOrderDetailCallback implements Callback {
    final CustomOrderPaymentDetailActivity activity;

    CustomOrderDetailCallback(CustomOrderPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new CustomOrderDetailFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens here, off the UI thread, before anything is posted.
        CustomOrderDetailBean customOrderDetailBean = HttpUtils.parseResponse(response, CustomOrderDetailBean.class);
        activity.runOnUiThread(new CustomOrderDetailResponseRunnable(this, response, customOrderDetailBean));
    }
}
