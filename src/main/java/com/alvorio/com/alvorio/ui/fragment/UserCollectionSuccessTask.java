/*
 * Applies a parsed other-user favorites response to CollectionFragment on the UI thread, with the
 * same rules as the own-favorites success task.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class UserCollectionSuccessTask implements Runnable {

    final UserCollectionCallback callback;

    final SavedAlvorio response;

    UserCollectionSuccessTask(UserCollectionCallback callback, SavedAlvorio response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs first on every branch, so the active indicator always stops.
        callback.f.finishLoading();
        if (response != null) {
            if (200 == response.getCode()) {
                List<SavedAlvorio.SavedAlvorioData> data = response.getData();
                // A refresh clears before adding; a load-more appends after the existing rows.
                if (callback.f.loadMode == 0) {
                    callback.f.items.clear();
                }
                // A null or empty page adds nothing but still notifies, so a refresh that returns
                // nothing leaves an empty list and shows the empty state.
                if (data != null && data.size() > 0) {
                    callback.f.items.addAll(data);
                }
                callback.f.adapter.notifyDataSetChanged();
                callback.f.updateEmptyView();
                callback.f.listView.showFooter();
                // Fewer than 10 rows, the pageSize, means this is the last page; e.g. 4 rows stops
                // further load-more.
                if (data == null || data.size() < 10) {
                    callback.f.listView.setNoMoreData();
                }
            } else {
                // A code other than 200 keeps the current items and shows the server's message. A
                // null response shows nothing. Both update the empty view, and after a load-more
                // both move the page back.
                if (callback.f.loadMode == 1) callback.f.page--;
                callback.f.updateEmptyView();
                ToastUtils.showToast(MyApplication.getInstance(), response.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            if (callback.f.loadMode == 1) callback.f.page--;
            callback.f.updateEmptyView();
        }
    }
}
