/*
 * Receives the login request that follows phone binding and hands it to the UI thread. A reply is
 * parsed as UserInfo for WxLoginUserInfoRunnable. A failed call still finishes the bind with the
 * stored bean through WxBindLoginFailRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WxBindLoginCallback implements Callback {
    final WxLoginBindPhoneActivity activity;
    /**
     * Used by the failure path through WxBindLoginFailRunnable.
     */
    final UserInfoBean bean;

    WxBindLoginCallback(WxLoginBindPhoneActivity activity, UserInfoBean userInfoBean) {
        this.activity = activity;
        this.bean = userInfoBean;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new WxBindLoginFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        this.activity.runOnUiThread(new WxLoginUserInfoRunnable(this, HttpUtils.parseResponse(response, UserInfo.class)));
    }
}
