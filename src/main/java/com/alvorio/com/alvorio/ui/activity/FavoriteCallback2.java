/*
 * Receives the result of the favorite request made from the detail screen and hands it to the UI
 * thread. Failures go to FavoriteFailRunnable, and replies parsed as BaseBean go to
 * FavoriteResultRunnable2.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class FavoriteCallback2 implements Callback {
    final ThemeAlvorioDetailActivity activity;

    FavoriteCallback2(ThemeAlvorioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new FavoriteFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The raw response is parsed here, off the UI thread.
        this.activity.runOnUiThread(new FavoriteResultRunnable2(this, HttpUtils.parseResponse(response, BaseBean.class)));
    }
}
