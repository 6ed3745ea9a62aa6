/*
 * OkHttp callback for the home page request from IndexFragment.loadData. It runs off the UI thread
 * and posts IndexNoNetworkRunnable on failure, or IndexResponseRunnable with the parsed IndexBean
 * on success.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.IndexBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class IndexCallback implements Callback {

    final IndexFragment fragment;

    IndexCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new IndexNoNetworkRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Results for a detached fragment are dropped without parsing, since getActivity() would
        // then be null.
        if (fragment.isAdded()) {
            IndexBean bean = HttpUtils.parseResponse(response, IndexBean.class);
            fragment.getActivity().runOnUiThread(new IndexResponseRunnable(this, bean));
        }
    }
}
