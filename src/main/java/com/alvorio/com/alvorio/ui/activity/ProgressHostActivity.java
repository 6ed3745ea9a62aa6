package com.alvorio.com.alvorio.ui.activity;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Avatar upload of PersonMsgActivity: the stored key goes on to the profile, a failure is toasted.
 */
class ProgressHostActivity implements SaveCallback {
    final PersonMsgActivity activity;

    ProgressHostActivity(PersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String objectKey) {
        activity.runOnUiThread(new StringForwardRunnable(this, objectKey));
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
    }

    @Override
    public void onFailure(String objectKey, OSSException ossException) {
        activity.runOnUiThread(new NetErrorToastRunnable2(this));
    }
}
