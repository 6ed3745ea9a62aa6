/*
 * Applies a comment page on the UI thread. Code 200 replaces the list in refresh mode or appends
 * in load-more mode. It then refreshes the adapter and empty state and sets the footer by page
 * size. Other codes and a null result roll back the page counter after a load-more.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class ShopEvaluationResultRunnable implements Runnable {

    final ShopEvaluationCallback callback;
    final CommentBean result;

    ShopEvaluationResultRunnable(ShopEvaluationCallback callback, CommentBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Loading is ended before the result is examined, so it stops on every outcome, including
        // a null result.
        callback.activity.dismissLoading();
        callback.activity.finishLoading();

        if (result != null) {
            if (200 == result.getCode()) {
                List<CommentData> data = result.data;
                // load mode 0 is a pull-to-refresh, which replaces the list
                if (callback.activity.loadMode == 0) {
                    callback.activity.comments.clear();
                }
                // An empty page adds nothing; in refresh mode the list was already cleared, so an
                // empty refresh leaves no comments.
                if (data != null && data.size() > 0) {
                    callback.activity.comments.addAll(data);
                }
                callback.activity.adapter.notifyDataSetChanged();
                callback.activity.updateEmptyState();
                callback.activity.listView.stopRefresh();
                callback.activity.finishLoading();
                // A page with no data or fewer than 10 items counts as short. The footer then
                // shows only if 10 or more comments are held, for example 23 after a 3-item page,
                // and hides for 7. A full 10-item page leaves it as it was.
                if (data == null || data.size() < 10) {
                    if (callback.activity.comments.size() >= 10) {
                        callback.activity.listView.showFooter();
                    } else {
                        callback.activity.listView.hideFooter();
                    }
                }
            } else {
                // Error code after a load-more returns page to its previous value before the
                // server message is shown.
                if (callback.activity.loadMode == 1) callback.activity.page--;
                ToastUtils.showToast(MyApplication.getContext(), result.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            // A null result gets the same page rollback but no toast.
            if (callback.activity.loadMode == 1) callback.activity.page--;
        }
    }
}
