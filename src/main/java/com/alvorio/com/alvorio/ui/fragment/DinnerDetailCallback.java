/*
 * OkHttp callback that fetches one dinner's details for a DinnerListFragment. It keeps the
 * requested dinnerId because the response runnable stamps that id onto the returned data. The
 * reply is parsed on the network thread and then posted to the UI thread as a failure or response
 * runnable, but only while the fragment is still added.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerDetailCallback implements Callback {
    final DinnerListFragment fragment;
    final String dinnerId;

    DinnerDetailCallback(DinnerListFragment fragment, String dinnerId) {
        this.fragment = fragment;
        this.dinnerId = dinnerId;
    }

    public void onFailure(Request request, IOException e) {
        // getActivity() is touched only while isAdded() holds.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new DinnerDetailFailureRunnable(this));
    }

    public void onResponse(Response response) throws IOException {
        final ChefDinnerDetailBean dinner = HttpUtils.parseResponse(response, ChefDinnerDetailBean.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new DinnerDetailResponseRunnable(this, dinner));
        }
    }
}
