/*
 * Receives the OkHttp result of a dinner status change and hands it to the UI thread while
 * DinnerListFragment is still added. status is the action code from DinnerActionListener (1, 2 or
 * 4), and position is the row it applies to; the success task uses both to update that row.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class DinnerActionCallback implements Callback {

    final DinnerListFragment f;

    final int status;

    final int position;

    DinnerActionCallback(DinnerListFragment f, int status, int position) {
        this.f = f;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (f.isAdded()) {
            f.getActivity().runOnUiThread(new DinnerActionFailureTask(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
        if (f.isAdded()) {
            f.getActivity().runOnUiThread(new DinnerActionSuccessTask(this, bean));
        }
    }
}
