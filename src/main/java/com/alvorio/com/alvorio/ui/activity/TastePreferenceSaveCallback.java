/*
 * OkHttp callback for saving taste preferences. A failure posts
 * TastePreferenceSaveFailureRunnable. A response is parsed into a TastePreferenceBean and handed,
 * with the raw Response, to TastePreferenceSaveResultRunnable, both on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.TastePreferenceBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class TastePreferenceSaveCallback implements Callback {

    final TastePreferenceActivity activity;

    TastePreferenceSaveCallback(TastePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new TastePreferenceSaveFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens on OkHttp's thread; the HTTP status and the bean's code are both
        // evaluated later on the UI thread.
        TastePreferenceBean result = HttpUtils.parseResponse(response, TastePreferenceBean.class);
        activity.runOnUiThread(new TastePreferenceSaveResultRunnable(this, response, result));
    }
}
