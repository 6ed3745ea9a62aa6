/*
 * Routes an OSS upload result for SelectImgActivity to its UI thread. Success posts
 * UploadSuccessRunnable with the uploaded key, failure posts UploadFailureRunnable, and progress
 * is ignored.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Result of a library photo upload; hands it to the screen's UI thread.
 */
class ImageUploadTask2 implements SaveCallback {
    final SelectImgActivity activity;

    ImageUploadTask2(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        activity.runOnUiThread(new UploadSuccessRunnable(this, key));
    }

    @Override
    public void onProgress(String key, int current, int total) {
    }

    @Override
    public void onFailure(String key, OSSException e) {
        activity.runOnUiThread(new UploadFailureRunnable(this));
    }
}
