/*
 * OkHttp callback for a DinnerListFragment's create-dinner request. Both outcomes arrive off the
 * main thread, so the callback only parses the reply and then posts a runnable to the activity's
 * UI thread. The failure runnable closes the dialog, and the response runnable handles the parsed
 * CreateDinnerBean.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CreateDinnerBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CreateDinnerCallback implements Callback {
    final DinnerListFragment chefFragment;

    CreateDinnerCallback(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    public void onFailure(Request request, IOException e) {
        // isAdded guards getActivity(), which can be null after the fragment detaches; results for
        // a detached fragment are dropped.
        if (chefFragment.isAdded())
            chefFragment.getActivity().runOnUiThread(new CreateDinnerFailureRunnable(this));
    }

    public void onResponse(Response response) throws IOException {
        // Parsing runs here on the network thread, before the attachment check.
        final CreateDinnerBean bean = HttpUtils.parseResponse(response, CreateDinnerBean.class);
        if (chefFragment.isAdded()) {
            chefFragment.getActivity().runOnUiThread(new CreateDinnerResponseRunnable(this, bean));
        }
    }
}
