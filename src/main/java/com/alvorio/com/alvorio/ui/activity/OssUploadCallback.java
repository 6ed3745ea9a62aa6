package com.alvorio.com.alvorio.ui.activity;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Avatar upload of RegisterPersonMsgActivity: the stored key goes on to the profile, a failure is
 * toasted.
 */
class OssUploadCallback implements SaveCallback {
    final RegisterPersonMsgActivity activity;

    OssUploadCallback(RegisterPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String objectKey) {
        activity.runOnUiThread(new PersonMsgUpdateRunnable2(this, objectKey));
    }

    @Override
    public void onProgress(String objectKey, int byteCount, int totalSize) {
    }

    @Override
    public void onFailure(String objectKey, OSSException ossException) {
        activity.runOnUiThread(new SaveFailToastRunnable(this));
    }
}
