package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.RedBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Red packet request after an order: the reply is parsed off the main thread and shown by
 * RedPacketResponseRunnable on the UI thread. A failed request shows nothing.
 */
class LuckPackageCallback implements Callback {
    final CustomOrderPaymentDetailActivity activity;

    LuckPackageCallback(CustomOrderPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        RedBean bean = HttpUtils.parseResponse(response, RedBean.class);
        activity.runOnUiThread(new RedPacketResponseRunnable(this, bean));
    }
}
