/*
 * Receives the OkHttp result of the own-favorites request on a background thread and hands it to
 * the UI thread. The body is parsed into SavedAlvorio before the fragment check. The UI task is
 * posted only while the fragment is still added, because getActivity is needed to reach the UI
 * thread.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CollectionCallback implements Callback {

    final CollectionFragment f;

    CollectionCallback(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (f.isAdded()) {
            f.getActivity().runOnUiThread(new CollectionFailureTask(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final SavedAlvorio result = HttpUtils.parseResponse(response, SavedAlvorio.class);
        if (f.isAdded()) {
            f.getActivity().runOnUiThread(new CollectionSuccessTask(this, result));
        }
    }
}
