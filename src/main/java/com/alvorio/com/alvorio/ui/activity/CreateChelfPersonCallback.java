/*
 * Moves the reply to the personal-details request of CreateChelfPersonMsgActivity onto the UI
 * thread. A failure goes to CreateChelfPersonFailRunnable, and a response is parsed into UserInfo
 * for CreateChelfPersonResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CreateChelfPersonCallback implements Callback {
    final CreateChelfPersonMsgActivity activity;

    CreateChelfPersonCallback(CreateChelfPersonMsgActivity createChelfPersonMsgActivity) {
        activity = createChelfPersonMsgActivity;
    }

    @Override
    public void onFailure(Request arg0, IOException arg1) {
        activity.runOnUiThread(new CreateChelfPersonFailRunnable(this));
    }

    @Override
    public void onResponse(Response arg0) throws IOException {
        // Only this bean's code and message are read later; the saved fields come from the
        // activity's own userInfo.
        UserInfo result = HttpUtils.parseResponse(arg0, UserInfo.class);
        activity.runOnUiThread(new CreateChelfPersonResultRunnable(this, result));
    }
}
