/*
 * OkHttp callback for SettingActivity's request. A failure posts SettingFailureRunnable, and a
 * response is parsed into a BaseBean and posted in a SettingResultRunnable. Both runnables run on
 * the UI thread and can end in the activity's exitApp.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/**
 * call back
 */
class SettingCallback implements Callback {

    final SettingActivity activity;

    SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new SettingFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Only whether the parsed bean is null matters to SettingResultRunnable; its code is not
        // examined there.
        BaseBean result = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new SettingResultRunnable(this, result));
    }
}
