package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Result of the avatar upload: on the UI thread, saves the new avatar URL, or ends loading with
 * a toast.
 */
class AvatarUploadCallback implements SaveCallback {
    final CreateChelfPersonMsgActivity activity;

    AvatarUploadCallback(CreateChelfPersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String key) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateAvatarUrl(key);
            }
        });
    }

    @Override
    public void onProgress(String key, int current, int total) {
    }

    @Override
    public void onFailure(String key, OSSException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
            }
        });
    }
}
