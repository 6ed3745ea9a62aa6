/*
 * OkHttp callback for HotDinnerActivity's request. A transport failure posts HotDinnerNetErrorTask
 * to the UI thread. Any response is parsed as IndexHotDinner and posted in HotDinnerResultTask.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class HotDinnerCallback implements Callback {
    final HotDinnerActivity activity;

    HotDinnerCallback(HotDinnerActivity hotdinneractivity) {
        activity = hotdinneractivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new HotDinnerNetErrorTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // No isSuccessful check is made here; HotDinnerResultTask checks the parsed result for
        // null and for code 200.
        IndexHotDinner indexhotdinner = HttpUtils.parseResponse(response, IndexHotDinner.class);
        activity.runOnUiThread(new HotDinnerResultTask(this, indexhotdinner));
    }
}
