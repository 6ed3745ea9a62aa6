/*
 * OkHttp callback for the system-message request. It parses the body on the network thread and
 * posts ApplyMessagesTask or ShowMessagesDoneTask to the UI thread, doing nothing once the
 * fragment is detached.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.SystemMessageBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class MessageCallback implements Callback {
    final SystemMessageFragment fragment;

    MessageCallback(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A transport failure must still stop the list's loading indicator and undo a load-more
        // page step.
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new ShowMessagesDoneTask(MessageCallback.this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        final SystemMessageBean bean = HttpUtils.parseResponse(response, SystemMessageBean.class);
        if (fragment.isAdded())
            fragment.getActivity().runOnUiThread(new ApplyMessagesTask(MessageCallback.this, bean));
    }
}
