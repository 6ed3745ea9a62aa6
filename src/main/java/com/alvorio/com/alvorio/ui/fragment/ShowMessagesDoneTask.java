/*
 * Runs on the UI thread after the message request fails at the transport level. It undoes a
 * load-more page step, stops the list's loading indicator and shows a short toast.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ShowMessagesDoneTask implements Runnable {
    final MessageCallback callback;

    ShowMessagesDoneTask(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Matches the rollback in ApplyMessagesTask's failure branches.
        if (callback.fragment.refreshMode == 1) callback.fragment.currentPage--;
        callback.fragment.finishLoading();
        ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
    }
}
