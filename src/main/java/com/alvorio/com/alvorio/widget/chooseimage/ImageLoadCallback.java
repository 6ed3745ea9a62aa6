/*
 * Receives the image scan result for ImageSelectMainActivity. It always hides the loading
 * indicator first, then either shows the folders or a failure toast.
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.chooseimage.callback.ResultListener;
import com.alvorio.com.alvorio.widget.chooseimage.model.ImageGroup;

import java.util.ArrayList;

class ImageLoadCallback implements ResultListener {
    final ImageSelectMainActivity activity;

    ImageLoadCallback(ImageSelectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg, Object result) {
        activity.dismissLoading();
        // Only an ArrayList counts as success; the cast assumes its elements are ImageGroup
        // without checking them.
        if (success && result != null && result instanceof ArrayList) {
            activity.showFolders((ArrayList<ImageGroup>) result);
        } else {
            // Failure, a null result, or a non-list result all end in the same toast.
            ToastUtils.showToast(MyApplication.getInstance(), "加载失败",
                    Toast.LENGTH_SHORT);
        }
    }
}
