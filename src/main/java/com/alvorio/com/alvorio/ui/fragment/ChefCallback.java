/*
 * OkHttp callback for the paged chef-list request from ChefFragment2.loadChefs. It runs off the UI
 * thread, so it hands each result to the UI thread as a runnable: a failure goes to
 * ChefNoNetworkRunnable and a parsed body to ChefResponseRunnable.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.FoodDinnerBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class ChefCallback implements Callback {
    final ChefFragment2 fragment;

    ChefCallback(ChefFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // getActivity() is null once the fragment is detached, so results that arrive after that
        // are dropped.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new ChefNoNetworkRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        FoodDinnerBean foodDinnerBean = HttpUtils.parseResponse(response, FoodDinnerBean.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new ChefResponseRunnable(this, foodDinnerBean));
        }
    }
}
