/*
 * Moves the outcome of an OkHttp request sent from CreateDinnerAddAddressActivity onto the UI
 * thread. A transport failure becomes AddAddressNetworkFailRunnable, and a reply is parsed into a
 * BaseBean for AddAddressResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class AddAddressCallback implements Callback {
    final CreateDinnerAddAddressActivity activity;

    AddAddressCallback(CreateDinnerAddAddressActivity createChefDinnerAddAddressActivity) {
        activity = createChefDinnerAddAddressActivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new AddAddressNetworkFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing runs here on the OkHttp worker thread, so only the finished bean reaches the
        // main thread.
        BaseBean result = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new AddAddressResultRunnable(this, result));
    }
}
