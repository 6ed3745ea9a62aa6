/*
 * OkHttp callback for confirming a single order in OrderListFragment. It holds the order object so
 * the UI-thread result runnable can mark that same object confirmed in place. Either outcome is
 * posted to the UI thread only while the fragment is still added.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class OrderConfirmCallback implements Callback {

    final OrderListFragment fragment;
    /**
     * The row's own data object, changed directly on success so the adapter shows the new status
     * without reloading the list.
     */
    final OrderDataBean order;

    OrderConfirmCallback(OrderListFragment fragment, OrderDataBean order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new OrderConfirmFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is parsed here on the background thread; only the parsed result is handed to
        // the UI thread.
        BaseBean result = HttpUtils.parseResponse(response, BaseBean.class);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new OrderConfirmResultRunnable(this, result));
        }
    }
}
