/*
 * OkHttp callback for ThemeActivityActivity's campaign request. A failure posts NoNetworkRunnable
 * to the UI thread. A response is parsed into a CampaignDetailBean and handed to
 * CampaignDataRunnable on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CampaignDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

/**
 * CampaignCallBack
 */
class ThemeCallback implements Callback {

    final ThemeActivityActivity activity;

    ThemeCallback(ThemeActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new NoNetworkRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {

        // Parsing stays on OkHttp's callback thread so only the finished bean is handed to the UI
        // thread.
        CampaignDetailBean result = HttpUtils.parseResponse(response, CampaignDetailBean.class);
        activity.runOnUiThread(new CampaignDataRunnable(this, result));
    }
}
