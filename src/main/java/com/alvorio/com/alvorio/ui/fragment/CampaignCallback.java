/*
 * Receives the result of the campaign request off the UI thread and posts a runnable to the
 * fragment's activity: an error display on failure, or the parsed bean on a response.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CampaignBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CampaignCallback implements Callback {

    final CampaignFragment fragment;

    CampaignCallback(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Posting is skipped once the fragment is detached, because getActivity then gives no
        // activity to run on.
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new CampaignNoNetworkRunnable(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs on the callback thread before the added check, so only the finished bean,
        // which may be null, reaches the UI thread.
        CampaignBean bean = HttpUtils.parseResponse(response, CampaignBean.class);
        if (fragment.isAdded()){
            fragment.getActivity().runOnUiThread(new CampaignResultRunnable(this, bean));
        }
    }
}
