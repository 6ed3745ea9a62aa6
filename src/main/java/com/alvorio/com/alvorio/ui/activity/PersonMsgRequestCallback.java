/*
 * Handles a request from the personal-info screen that ends in logging out, whether it succeeds or
 * fails. Both callbacks call MyApplication's logout on the OkHttp background thread, then post to
 * the UI thread, where the runnables hide the loading dialog and call logoutAndExit. onResponse
 * parses a BaseBean, which the response runnable tests for null.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class PersonMsgRequestCallback implements Callback {
    final PersonMsgActivity activity;

    PersonMsgRequestCallback(PersonMsgActivity _activity){
        activity = _activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        MyApplication.getInstance().logout(true, null);
        activity.runOnUiThread(new PersonMsgRequestFailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
        MyApplication.getInstance().logout(true, null);
        activity.runOnUiThread(new PersonMsgRequestResponseRunnable(this, bean));
    }
}
