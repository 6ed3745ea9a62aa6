/*
 * Receives the favourite toggle HTTP result on OkHttp's thread and parses responses into a
 * BaseBean there. It then runs FavoriteResponseRunnable or FavoriteFailureRunnable on the UI
 * thread to update the screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class FavoriteCallback implements Callback {
    final ThemeDinnerDetailActivity activity;

    FavoriteCallback(ThemeDinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Failures only dismiss loading and show a network error toast.
        this.activity.runOnUiThread(new FavoriteFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
        this.activity.runOnUiThread(new FavoriteResponseRunnable(this, bean));
    }
}
