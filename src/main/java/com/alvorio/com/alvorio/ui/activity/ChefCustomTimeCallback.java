/*
 * Receives the result of the chef custom time request and hands it to the activity's UI thread. A
 * failure posts ChefCustomTimeFailureRunnable. A response is parsed into a ChefCustomTimeBean and
 * posted inside ChefCustomTimeSuccessRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.ChefCustomTimeBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ChefCustomTimeCallback implements Callback {
    final ChefCustomSelectTimeActivity activity;

    ChefCustomTimeCallback(ChefCustomSelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new ChefCustomTimeFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs here, off the UI thread, so only the finished bean is posted; the success
        // runnable handles a null bean.
        final ChefCustomTimeBean bean = HttpUtils.parseResponse(response, ChefCustomTimeBean.class);
        activity.runOnUiThread(new ChefCustomTimeSuccessRunnable(this, bean));
    }
}
