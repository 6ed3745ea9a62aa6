/*
 * Receives the outcome of a dinner-list HTTP request on OkHttp's callback thread and passes it to
 * the UI thread as a Runnable. It does this only while the owning DinnerListFragment2 is still
 * added to an activity. Failures go to FoodDinnerFailureTask and parsed responses go to
 * FoodDinnerResponseTask.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.FoodDinnerBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class FoodDinnerCallback implements Callback {
    final DinnerListFragment2 fragment;

    FoodDinnerCallback(DinnerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new FoodDinnerFailureTask(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The parse runs here on the network thread, before the attachment check, so the UI-thread
        // task only has to apply the result.
        final FoodDinnerBean result = HttpUtils.parseResponse(response, FoodDinnerBean.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new FoodDinnerResponseTask(this, result));
        }
    }
}
