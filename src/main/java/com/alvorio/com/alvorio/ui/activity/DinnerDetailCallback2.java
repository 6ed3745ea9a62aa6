/*
 * Receives the dinner detail HTTP result on OkHttp's thread and moves the work to the UI thread.
 * Failures run DinnerDetailFailureRunnable2, and responses are parsed into a FoodDinnerDetailBean
 * for DinnerDetailResponseRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerDetailCallback2 implements Callback {
    final ThemeDinnerDetailActivity activity;

    DinnerDetailCallback2(ThemeDinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new DinnerDetailFailureRunnable2(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The response runnable checks for a null bean, so a null parse result only dismisses
        // loading.
        FoodDinnerDetailBean bean = HttpUtils.parseResponse(response, FoodDinnerDetailBean.class);
        this.activity.runOnUiThread(new DinnerDetailResponseRunnable(this, bean));
    }
}
