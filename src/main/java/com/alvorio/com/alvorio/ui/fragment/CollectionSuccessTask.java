/*
 * Applies a parsed own-favorites response to CollectionFragment on the UI thread.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class CollectionSuccessTask implements Runnable {

    final CollectionCallback callback;

    final SavedAlvorio response;

    CollectionSuccessTask(CollectionCallback callback, SavedAlvorio response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Called first, so the refresh or load-more indicator stops on every branch.
        callback.f.finishLoading();
        if (response != null) {
            if (200 == response.getCode()) {
                List<SavedAlvorio.SavedAlvorioData> data = response.getData();
                // A refresh replaces the list; a load-more keeps it and appends the new page.
                if (callback.f.loadMode == 0) {
                    callback.f.items.clear();
                }
                if (data != null && data.size() > 0) {
                    callback.f.items.addAll(data);
                }
                callback.f.adapter.notifyDataSetChanged();
                callback.f.updateEmptyView();
                // The footer is shown again before the short-page check, which may then mark it as
                // having no more data.
                callback.f.listView.showFooter();
                // A page shorter than 10, the fragment's pageSize, ends paging; e.g. 7 rows turns
                // off further load-more, while exactly 10 keeps it on. Both numbers must change
                // together.
                if (data == null || data.size() < 10) {
                    callback.f.listView.setNoMoreData();
                }
            } else {
                // A code other than 200 leaves items unchanged and shows the server's message. A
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
