/*
 * Fetches the list of diners already booked for a dinner time. A failure goes to
 * DinnerAreadlyPreFailureRunnable together with the exception, so that runnable can tell a
 * cancelled call apart. A response is parsed here, off the UI thread, before
 * DinnerAreadlyPreResponseRunnable applies it.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerAreadlyPreCallback implements Callback {
    final DinnerDetailActivity activity;

    DinnerAreadlyPreCallback(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new DinnerAreadlyPreFailureRunnable(this, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        DinnerAreadlyPreBean detailBean = HttpUtils.parseResponse(response, DinnerAreadlyPreBean.class);
        activity.runOnUiThread(new DinnerAreadlyPreResponseRunnable(this, detailBean));
    }
}
