/*
 * OkHttp callback for loading taste preferences into TastePreferenceActivity. A response is parsed
 * into a TastePreferenceBean and passed, with the raw Response, to TastePreferenceResultRunnable
 * on the UI thread. A failure is reported only when the activity's tasteFlag is positive.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.TastePreferenceBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/**
 * call back
 */
class TastePreferenceCallback implements Callback {

    final TastePreferenceActivity activity;

    TastePreferenceCallback(TastePreferenceActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {

        // With tasteFlag 0 or below, a failure posts nothing: no toast, and dismissLoading is not
        // called.
        if (activity.tasteFlag > 0) {
            activity.runOnUiThread(new TastePreferenceFailureRunnable(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        TastePreferenceBean result = HttpUtils.parseResponse(response, TastePreferenceBean.class);
        // The raw Response goes along so the runnable can check the HTTP status separately from
        // the parsed code.
        activity.runOnUiThread(new TastePreferenceResultRunnable(this, response, result));
    }
}
