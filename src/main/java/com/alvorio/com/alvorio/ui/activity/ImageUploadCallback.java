/*
 * Routes an OSS upload result for OrderCommentActivity to the UI thread. ImageUploadTask gets the
 * uploaded key, UploadFailureTask handles a failure, and progress is ignored.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Result of one comment photo upload; hands it to the screen's UI thread.
 */
class ImageUploadCallback implements SaveCallback {
    final OrderCommentActivity activity;

    ImageUploadCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        activity.runOnUiThread(new ImageUploadTask(this, key));
    }

    @Override
    public void onProgress(String key, int current, int total) {
    }

    @Override
    public void onFailure(String key, OSSException e) {
        activity.runOnUiThread(new UploadFailureTask(this));
    }
}
