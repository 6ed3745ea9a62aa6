/*
 * Undoes a failed comment request on the UI thread. For a load-more (loadMode 1), page is stepped
 * back so the next attempt asks for the same page again. When no comments are shown yet, the
 * full-screen error view of loadingLayout is used instead of a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentFailRunnable implements Runnable {
    final CommentListCallback2 callback;

    CommentFailRunnable(CommentListCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.loadMode == 1) callback.activity.page--;
        if (callback.activity.commentList == null || callback.activity.commentList.size() == 0) {
            callback.activity.loadingLayout.showError(callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        } else {
            ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
        }
        // Runs in both branches, so the list's loading state always ends.
        callback.activity.onLoadFinished();
    }
}
