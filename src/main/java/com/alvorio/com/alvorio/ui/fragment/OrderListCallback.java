/*
 * Receives the order-list result on the network thread and posts to the fragment's UI thread
 * either a no-network runnable or the parsed order bean. Both are skipped once the fragment is
 * detached.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderListCallback implements Callback {

    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new OrderListNoNetworkRunnable(this));
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The bean is parsed before the added check, off the UI thread, so only the finished
        // result crosses to the UI.
        OrderBean bean = HttpUtils.parseResponse(response, OrderBean.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new OrderListResultRunnable(this, bean));
        }
    }
}
