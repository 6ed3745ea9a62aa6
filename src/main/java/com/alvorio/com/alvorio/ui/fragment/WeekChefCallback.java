/*
 * OkHttp callback for ChefFragment2's week-chef request, the first step of each load chain. A
 * failure posts WeekChefFailureRunnable; a response is parsed into a WeekChefBean and posted with
 * WeekChefResponseRunnable. Both are posted only while the fragment is attached.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.WeekChefBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WeekChefCallback implements Callback {
    final ChefFragment2 fragment;

    WeekChefCallback(ChefFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new WeekChefFailureRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        WeekChefBean bean = HttpUtils.parseResponse(response, WeekChefBean.class);

        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new WeekChefResponseRunnable(this, bean));
    }
}
