/*
 * Receives the OkHttp result of a gift-card redemption on a background thread and hands it to the
 * UI thread. Transport failures post GiftCardFailureRunnable. Any response is parsed into a
 * BaseBean here and posted with GiftCardResultRunnable, which also handles a null bean.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class GiftCardCallback implements Callback {
    final GiftCardActivity activity;

    GiftCardCallback(GiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new GiftCardFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new GiftCardResultRunnable(this, bean));
    }
}
