/*
 * Receives the detail request's OkHttp result and moves handling to the UI thread. A failure is
 * wrapped in AlvorioDetailFailRunnable, and a parsed FoodDinnerDetailBean is wrapped in
 * AlvorioDetailResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class AlvorioDetailCallback implements Callback {
    final ThemeAlvorioDetailActivity activity;

    AlvorioDetailCallback(ThemeAlvorioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new AlvorioDetailFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs here on the OkHttp thread, so only the finished bean crosses to the UI
        // thread, where the runnable copes with a null bean.
        this.activity.runOnUiThread(new AlvorioDetailResultRunnable(this, HttpUtils.parseResponse(response, FoodDinnerDetailBean.class)));
    }
}
