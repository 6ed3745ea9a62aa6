/*
 * Receives the campaign detail HTTP result on OkHttp's thread and hands it to the UI thread.
 * Failures go to CampaignFailureRunnable, and responses are parsed into a CampaignDetailBean for
 * CampaignResponseRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CampaignDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CampaignDetailCallback implements Callback {
    final ThemeActivityDetailActivity activity;

    CampaignDetailCallback(ThemeActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        this.activity.runOnUiThread(new CampaignFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens here, off the UI thread, so only view updates run on it.
        CampaignDetailBean bean = HttpUtils.parseResponse(response, CampaignDetailBean.class);
        this.activity.runOnUiThread(new CampaignResponseRunnable(this, bean));
    }
}
