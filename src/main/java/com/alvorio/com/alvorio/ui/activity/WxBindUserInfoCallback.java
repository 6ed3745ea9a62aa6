/*
 * Receives the user-info request from the bind-phone screen and hands it to the UI thread. Failed
 * calls go to WxBindUserInfoFailRunnable; replies, with their raw response, go to
 * WxBindUserInfoResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WxBindUserInfoCallback implements Callback {
    final WxLoginBindPhoneActivity activity;

    WxBindUserInfoCallback(WxLoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new WxBindUserInfoFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The response travels with the parsed UserInfo so its HTTP status can be checked there.
        this.activity.runOnUiThread(new WxBindUserInfoResultRunnable(this, response, HttpUtils.parseResponse(response, UserInfo.class)));
    }
}
