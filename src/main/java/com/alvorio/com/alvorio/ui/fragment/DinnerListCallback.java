/*
 * OkHttp callback for the current user's saved-dinner request. It runs on OkHttp's background
 * thread, so it only parses the body there and hands the outcome to a Runnable posted to the UI
 * thread. A failure goes to DinnerListFailRunnable, and a parsed result goes to
 * DinnerListResultRunnable, which checks it for null.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerListCallback implements Callback {

    final SavedDinnerFragment fragment;

    DinnerListCallback(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The isAdded check guards the getActivity() call: once the fragment is detached, the
        // result is dropped instead of posted.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new DinnerListFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens off the UI thread; only the resulting object crosses over to the
        // runnable.
        SavedDinner dinner = HttpUtils.parseResponse(response, SavedDinner.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new DinnerListResultRunnable(this, dinner));
        }
    }

}
