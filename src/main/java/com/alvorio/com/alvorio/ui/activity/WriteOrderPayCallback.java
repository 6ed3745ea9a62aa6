/*
 * OkHttp callback for the order request from GoodsWriteOrderActivity. A transport failure posts
 * WriteOrderPayNetErrorTask. Any response is parsed as GoodsOrderPayMobileBean and posted in
 * WriteOrderPayResultTask on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsOrderPayMobileBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WriteOrderPayCallback implements Callback {
    final GoodsWriteOrderActivity activity;

    WriteOrderPayCallback(GoodsWriteOrderActivity goodswriteorderactivity) {
        activity = goodswriteorderactivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new WriteOrderPayNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // No status check is made; WriteOrderPayResultTask handles a null bean and non-200 codes.
        GoodsOrderPayMobileBean goodsorderpaymobilebean = HttpUtils.parseResponse(response, GoodsOrderPayMobileBean.class);
        activity.runOnUiThread(new WriteOrderPayResultTask(this, goodsorderpaymobilebean));
    }
}
