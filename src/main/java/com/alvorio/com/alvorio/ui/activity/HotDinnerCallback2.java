/*
 * Receives the result of the dinner-list request for another user's dinner screen on an OkHttp
 * background thread and hands it to the UI thread. Failures go to HotDinnerFailureRunnable.
 * Responses are parsed into IndexHotDinner here, off the main thread, and passed to
 * HotDinnerResponseRunnable, which checks the result for null.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class HotDinnerCallback2 implements Callback {
    final OtherUserDinnerActivity activity;

    HotDinnerCallback2(OtherUserDinnerActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new HotDinnerFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final IndexHotDinner dinner = HttpUtils.parseResponse(response, IndexHotDinner.class);

        activity.runOnUiThread(new HotDinnerResponseRunnable(this, dinner));
    }
}
