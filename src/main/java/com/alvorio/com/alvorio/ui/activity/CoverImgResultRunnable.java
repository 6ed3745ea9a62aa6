/*
 * Closes the cover-image screen on the UI thread after an upload: the returned name is appended to
 * a fixed base address and sent back as "img" with RESULT_OK.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;

class CoverImgResultRunnable implements Runnable {
    final CoverImgUploadCallback callback;
    final String imageUrl;

    CoverImgResultRunnable(CoverImgUploadCallback createChefCoverUploadCallback, String imageUrl) {
        this.callback = createChefCoverUploadCallback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        Intent intent = new Intent();
        // String concatenation turns a null imageUrl into the text null after the prefix.
        intent.putExtra("img", "http://images.example/" + imageUrl);
        callback.activity.setResult(Activity.RESULT_OK, intent);
        callback.activity.finish();
    }
}
