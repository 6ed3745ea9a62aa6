/*
 * OkHttp callback for the base-info request. It parses the body on the network thread, then hops
 * to the UI thread through ApplyBaseInfoTask or ShowNoNetworkTask, skipping the hop once the
 * fragment is detached.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class BaseInfoCallback implements Callback {
    final PrivateCustomStartFragment fragment;

    BaseInfoCallback(PrivateCustomStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // isAdded guards getActivity(), which returns null after the fragment detaches.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new ShowNoNetworkTask(BaseInfoCallback.this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        // Parsed here, off the UI thread; a null result is treated as a failure by
        // ApplyBaseInfoTask.
        final NewPrivateCustomBaseInfoBaseBean baseInfo = HttpUtils.parseResponse(response,
                NewPrivateCustomBaseInfoBaseBean.class);
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new ApplyBaseInfoTask(BaseInfoCallback.this, baseInfo));
    }
}
