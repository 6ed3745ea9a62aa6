/*
 * Applies a parsed page of another user's saved dinners to SavedDinnerFragment on the UI thread.
 * Code 200 replaces the dinners list on a refresh or appends to it on a load-more, then updates
 * the adapter, the empty view and the footer. Other codes and a null result undo a load-more's
 * page step, and only a non-200 code also shows the server message.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class UserDinnerListResultRunnable implements Runnable {

    final SavedDinner dinner;
    final UserDinnerListCallback callback;

    UserDinnerListResultRunnable(UserDinnerListCallback callback,
                                 SavedDinner dinner) {
        this.callback = callback;
        this.dinner = dinner;
    }

    @Override
    public void run() {
        // Runs before any branch, so the refresh or load-more indicator always stops.
        callback.fragment.finishLoading();
        if (dinner != null) {
            if (200 == dinner.getCode()) {
                List<SavedDinner.SavedDinnerData> dinnerList = dinner.getData();
                // A refresh (loadMode 0) clears the old rows before adding the new page; load-more
                // keeps them and appends.
                if (callback.fragment.loadMode == 0) {
                    callback.fragment.dinners.clear();
                }
                if (dinnerList != null && dinnerList.size() > 0) {
                    callback.fragment.dinners.addAll(dinnerList);
                }
                callback.fragment.adapter.notifyDataSetChanged();
                callback.fragment.updateEmptyView();

                callback.fragment.listView.showFooter();
                // A page shorter than 10 items, or a null page, is treated as the last one. With 3
                // items the footer switches to no-more-data; with 10 it stays loadable.
                if (dinnerList == null ||
                        dinnerList.size() < 10) {
                    callback.fragment.listView.setNoMoreData();
                }
            } else {
                // On a non-200 code, a load-more undoes its page increment before the server
                // message is shown.
                if (callback.fragment.loadMode == 1) callback.fragment.page--;
                callback.fragment.updateEmptyView();
                ToastUtils.showToast(MyApplication.getInstance(),
                        dinner.getMsg(),
                        Toast.LENGTH_SHORT);
            }
        } else {
            // A null result gets only the page rollback and the empty-view check.
            if (callback.fragment.loadMode == 1) callback.fragment.page--;
            callback.fragment.updateEmptyView();
        }
    }

}
