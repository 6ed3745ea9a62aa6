/*
 * Receives the catalog request result on the OkHttp callback thread and hands it to the UI thread.
 * A transport failure posts the swipe-refresh error task. A response is parsed into a
 * CatalogBaseBean on the callback thread, and the parsed bean is then posted with the catalog load
 * task.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CatalogBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CatalogCallback implements Callback {
    final CatalogActivity activity;

    CatalogCallback(CatalogActivity catalogActivity) {
        this.activity = catalogActivity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new SwipeRefreshErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing here keeps the response body read off the UI thread, so the posted task only
        // receives the finished bean.
        CatalogBaseBean catalogBaseBean = HttpUtils.parseResponse(response, CatalogBaseBean.class);
        activity.runOnUiThread(new CatalogLoadRunnable(this, catalogBaseBean));
    }
}
