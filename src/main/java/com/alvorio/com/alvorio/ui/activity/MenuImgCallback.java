/*
 * Passes the reply to a request from CreateDinnerMenuAddImgActivity to the UI thread. A failure
 * goes to MenuImgNetworkFailRunnable, and a response is parsed into a BaseBean for
 * MenuImgResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class MenuImgCallback implements Callback {
    final CreateDinnerMenuAddImgActivity activity;

    MenuImgCallback(CreateDinnerMenuAddImgActivity createChefDinnerMenuAddImgActivity) {
        activity = createChefDinnerMenuAddImgActivity;
    }

    @Override
    public void onFailure(Request request, IOException ioexception) {
        activity.runOnUiThread(new MenuImgNetworkFailRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Parsing happens on the OkHttp thread, and only the resulting bean crosses to the main
        // thread.
        BaseBean result = HttpUtils.parseResponse(response, BaseBean.class);
        activity.runOnUiThread(new MenuImgResultRunnable(this, result));
    }
}
