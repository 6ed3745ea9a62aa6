/*
 * Applies a parsed dinner response to DinnerListFragment2's list and adapter on the UI thread.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.bean.FoodDinnerBean;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class FoodDinnerResponseTask implements Runnable {
    final FoodDinnerCallback callback;

    final FoodDinnerBean bean;

    FoodDinnerResponseTask(FoodDinnerCallback callback, FoodDinnerBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A null bean skips the list update but still falls through to onLoadFinished, so the
        // loading indicators end.
        if (null != bean) {
            if (200 == bean.getCode()) {
                List<FoodDinnerDataBean> beanList = bean.getData();
                // loadMode 0 is a fresh load, so the old rows are dropped; any other mode appends
                // the new rows after them.
                if (0 == callback.fragment.loadMode) {
                    callback.fragment.dinnerList.clear();
                }
                if (null != beanList && beanList.size() > 0) {
                    callback.fragment.dinnerList.addAll(beanList);
                }
                // This runs even when the page had no rows, so a list that was just cleared is
                // redrawn empty.
                callback.fragment.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), 0);
            }
        }
        // This is reached on every path, whether the code was 200, another code or the bean was
        // null.
        callback.fragment.onLoadFinished();
    }
}
