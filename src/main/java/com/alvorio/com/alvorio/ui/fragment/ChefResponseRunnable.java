/*
 * Applies a parsed chef-list response on the UI thread. It ends both the refresh and the load-more
 * indicators, because the same runnable serves both kinds of load. A null response stops the
 * indicators and changes nothing else.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.bean.FoodDinnerBean;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class ChefResponseRunnable implements Runnable {
    final ChefCallback callback;
    final FoodDinnerBean response;

    ChefResponseRunnable(ChefCallback callback, FoodDinnerBean response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.stopRefresh();
        callback.fragment.listView.stopLoadMore();
        if (response != null) {
            if (200 == response.getCode()) {
                callback.fragment.loadingLayout.setLoading(false);
                List<FoodDinnerDataBean> foodList = response.getData();
                // Replace mode clears the list before adding, so a refresh shows only the new
                // first page. In append mode the new page goes after the existing rows.
                if (callback.fragment.loadType == 0) {
                    callback.fragment.foodDinners.clear();
                }

                if (foodList != null && foodList.size() > 0) {
                    callback.fragment.foodDinners.addAll(foodList);
                }

                // 不足一页说明没有更多数据
                if (foodList != null && foodList.size() >= 10) {
                    callback.fragment.listView.setAutoLoadEnable(true);
                } else {
                    callback.fragment.listView.setAutoLoadEnable(false);
                }
            } else {
                // With loadType 0 and an empty list this shows the error screen. Otherwise the
                // existing rows stay and only the server message is shown as a toast.
                callback.fragment.showEmpty(null, "");
                ToastUtils.showToast(
                        MyApplication.getInstance(),
                        response.getMsg(),
                        0
                );

            }
            // Runs for both status branches and passes the adapter the weekChefs list, which
            // WeekChefResponseRunnable may have replaced.
            callback.fragment.adapter.setChefs(callback.fragment.weekChefs);
            callback.fragment.adapter.notifyDataSetChanged();
        }
    }
}
