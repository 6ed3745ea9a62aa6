/*
 * Applies one page of comments on the UI thread. With code 200, loadMode 0 replaces the list and
 * loadMode 1 appends to it; then the adapter, the empty state and the footer are updated. On a
 * non-200 code or a null bean, a load-more's page increment is undone so that the same page is
 * requested next time.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class CommentResultRunnable implements Runnable {
    final CommentListCallback2 callback;
    final CommentBean bean;

    CommentResultRunnable(CommentListCallback2 callback, CommentBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.onLoadFinished();
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<CommentData> commentlist = bean.data;
                if (callback.activity.loadMode == 0) {
                    // Only refresh mode clears the list, so load-more keeps the earlier pages.
                    callback.activity.commentList.clear();
                }
                // A null or empty page adds nothing but still goes through the updates below, so
                // the empty state can appear.
                if (commentlist != null && commentlist.size() > 0) {
                    callback.activity.commentList.addAll(commentlist);
                }
                callback.activity.commentAdapter.notifyDataSetChanged();
                callback.activity.showEmptyState();
                callback.activity.commentListView.stopLoadMore();
                // a short page means there is nothing more to load
                if (commentlist == null || commentlist.size() < 10) {
                    // Example with pages of 10: 25 comments make a third page of 5, the list
                    // reaches 25, and the footer shows no more data. A first page of 4 leaves the
                    // list under 10, so the footer is hidden.
                    if (callback.activity.commentList.size() >= 10) {
                        callback.activity.commentListView.setNoMoreData();
                    } else {
                        callback.activity.commentListView.hideFooter();
                    }
                }
            } else {
                if (callback.activity.loadMode == 1) callback.activity.page--;
                callback.activity.onLoadFinished();
                ToastUtils.showToast(MyApplication.getContext(), (new StringBuilder()).append("").append(bean.getMsg()).toString(), Toast.LENGTH_SHORT);
            }
        } else {
            if (callback.activity.loadMode == 1) callback.activity.page--;
            callback.activity.onLoadFinished();
        }
    }
}
