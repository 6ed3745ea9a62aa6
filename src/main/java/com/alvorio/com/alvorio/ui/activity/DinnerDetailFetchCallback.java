/*
 * Loads the dinner detail itself. A failure posts DinnerDetailFetchFailureRunnable. A response
 * body is parsed here, off the UI thread, into DinnerDetailBean and handed to
 * DinnerDetailFetchResponseRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.DinnerDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerDetailFetchCallback implements Callback {
    final DinnerDetailActivity activity;

    DinnerDetailFetchCallback(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new DinnerDetailFetchFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        DinnerDetailBean detailBean = HttpUtils.parseResponse(response, DinnerDetailBean.class);
        activity.runOnUiThread(new DinnerDetailFetchResponseRunnable(this, detailBean));
    }
}
