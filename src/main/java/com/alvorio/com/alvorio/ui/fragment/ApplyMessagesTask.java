/*
 * Applies a parsed system-message response on the UI thread. On success it replaces or appends the
 * rows according to refreshMode. On failure it rolls back the page counter for a load-more. On
 * every path it ends the pull-to-refresh or load-more state.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.SystemMessageBean;
import com.alvorio.com.alvorio.bean.SystemMessageDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class ApplyMessagesTask implements Runnable {
    final MessageCallback callback;
    final SystemMessageBean bean;

    ApplyMessagesTask(MessageCallback callback, SystemMessageBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<SystemMessageDataBean> newMessages = bean.getData();
                if (newMessages != null && newMessages.size() > 0) {
                    // Mode 0 is a pull-to-refresh, so the old rows are dropped before the new page
                    // is added; a null or empty page leaves the list untouched.
                    if (callback.fragment.refreshMode == 0) {
                        callback.fragment.messages.clear();
                    }
                    callback.fragment.messages.addAll(newMessages);
                    callback.fragment.adapter.notifyDataSetChanged();
                }
                if (newMessages != null && newMessages.size() < 10) {
                }
            } else {
                // A failed load-more undoes the increment made by LoadMoreListener4. For example,
                // page 3 fails, the counter goes back to 2, and the next scroll asks for page 3
                // again.
                if (callback.fragment.refreshMode == 1) callback.fragment.currentPage--;
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            if (callback.fragment.refreshMode == 1) callback.fragment.currentPage--;
        }
        // Reached on every branch, so the list never stays in its loading state.
        callback.fragment.finishLoading();
    }
}
