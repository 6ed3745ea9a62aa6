/*
 * OkHttp callback for SelectImgActivity's image list request. A failure posts
 * NetworkErrorRunnable2 to the UI thread. A response is parsed into a SelectImgBean on OkHttp's
 * callback thread, and the result is handed to SelectImgResultRunnable on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.SelectImgBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/**
 * call back
 */
class SelectImgCallback implements Callback {

    final SelectImgActivity activity;

    SelectImgCallback(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new NetworkErrorRunnable2(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs off the UI thread, and only the finished bean crosses to the UI thread; the
        // runnable does nothing when it gets a null result.
        SelectImgBean result = HttpUtils.parseResponse(response, SelectImgBean.class);
        activity.runOnUiThread(new SelectImgResultRunnable(this, result));
    }
}
