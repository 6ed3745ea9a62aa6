/*
 * OkHttp callback for another user's saved-dinner list, following the same flow as the own-list
 * callback. On the background thread it parses the body. Then, only while the fragment is still
 * added, it posts UserDinnerListFailRunnable or UserDinnerListResultRunnable to the UI thread.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class UserDinnerListCallback implements Callback {

    final SavedDinnerFragment fragment;

    UserDinnerListCallback(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The isAdded check runs before getActivity() is used; results that arrive after the
        // fragment is detached are dropped.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new UserDinnerListFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing stays on OkHttp's thread; the result runnable checks the parsed object for null.
        SavedDinner dinner = HttpUtils.parseResponse(response, SavedDinner.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new UserDinnerListResultRunnable(this, dinner));
        }
    }

}
