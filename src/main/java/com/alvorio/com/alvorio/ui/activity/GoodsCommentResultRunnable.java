/*
 * Applies a parsed comment page to GoodsCommentActivity on the UI thread. On code 200 it replaces
 * or appends the page by refreshType and updates the adapter, empty state and footer. Otherwise it
 * rolls back a load-more page counter.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.GoodsCommentBean;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_comment;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class GoodsCommentResultRunnable implements Runnable {
    final GoodsCommentCallback callback;
    final GoodsCommentBean bean;

    GoodsCommentResultRunnable(GoodsCommentCallback callback, GoodsCommentBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.onLoadFinished();
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<GoodsDetailMobile_comment> data = bean.data;

                // The list is cleared before adding, so a refresh that returns no data empties it.
                if (callback.activity.refreshType == 0) {
                    callback.activity.comments.clear();
                }

                if (data != null && data.size() > 0) {
                    callback.activity.comments.addAll(data);
                }

                callback.activity.adapter.notifyDataSetChanged();

                callback.activity.showEmptyState();
                callback.activity.listView.stopLoadMore();

                callback.activity.onLoadFinished();

                // A page under 10 items is treated as the last. If 10 or more comments are held,
                // the footer shows no more data; fewer means everything fits, so the footer is
                // hidden. Example: a second page of 4 after 10 gives 14 and no-more-data; a first
                // page of 4 hides the footer.
                if (data == null || data.size() < 10) {
                    if (callback.activity.comments.size() >= 10) {
                        callback.activity.listView.setNoMoreData();
                    } else {
                        callback.activity.listView.hideFooter();
                    }
                }
            } else {
                if (callback.activity.refreshType == 1) callback.activity.page--;
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            // With a null bean nothing is shown; only a load-more advance of page is undone.
            if (callback.activity.refreshType == 1) callback.activity.page--;
        }
    }
}
