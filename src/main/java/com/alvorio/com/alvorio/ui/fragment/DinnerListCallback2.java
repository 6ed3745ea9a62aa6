/*
 * OkHttp callback for one page of the chef's dinner list in DinnerListFragment. The reply is
 * parsed into a ChelfDinnerBean on the network thread. Then, only if the fragment is still added,
 * DinnerListFailureRunnable or DinnerListResponseRunnable runs on the UI thread to update the
 * items, page and loading state.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.ChelfDinnerBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerListCallback2 implements Callback {
    final DinnerListFragment chefFragment;

    DinnerListCallback2(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    public void onFailure(Request request, IOException e) {
        // Results for a detached fragment are dropped.
        if (chefFragment.isAdded())
            chefFragment.getActivity().runOnUiThread(new DinnerListFailureRunnable(this));
    }

    public void onResponse(Response response) throws IOException {
        final ChelfDinnerBean dinnerData = HttpUtils.parseResponse(response, ChelfDinnerBean.class);
        if (chefFragment.isAdded()) {
            chefFragment.getActivity().runOnUiThread(new DinnerListResponseRunnable(this, dinnerData));
        }
    }
}
