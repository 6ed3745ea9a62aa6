/*
 * Handles the response to the favorite request. A failure posts DinnerDetailFailureRunnable. A
 * response body is parsed off the UI thread into a generic BaseBean and passed to
 * FavoriteResultRunnable on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerDetailCallback implements Callback{
    final DinnerDetailActivity activity;

    DinnerDetailCallback(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new DinnerDetailFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean baseBean = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new FavoriteResultRunnable(this, baseBean));
    }
}
