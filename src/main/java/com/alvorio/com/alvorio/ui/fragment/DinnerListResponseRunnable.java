/*
 * Applies one page of dinner-list results to DinnerListFragment on the UI thread. loadMode 0
 * replaces the list, and loadMode 1 appends to it. Every path ends in finishLoading.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChelfDinnerBean;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class DinnerListResponseRunnable implements Runnable {
    final DinnerListCallback2 callback;
    final ChelfDinnerBean bean;

    DinnerListResponseRunnable(DinnerListCallback2 callback, ChelfDinnerBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<ChelfDinnerData> chelfDatas = bean.getData();
                if (callback.chefFragment.loadMode == 0) {
                    // The list is cleared even when the new page is empty, so a refresh that
                    // returns no data leaves an empty list.
                    callback.chefFragment.items.clear();
                }
                if (chelfDatas != null && chelfDatas.size() > 0) {
                    callback.chefFragment.items.addAll(chelfDatas);
                }
                callback.chefFragment.adapter.notifyDataSetChanged();
                callback.chefFragment.listView.stopLoadMore();
                // A page with fewer than 10 items is treated as the last one. For example, 7 items
                // hides the footer, so no further load-more is offered.
                if(chelfDatas == null || chelfDatas.size() < 10){
                    callback.chefFragment.listView.hideFooter();
                }
            } else {
                // A failed append rolls page back, so the same page is requested next time.
                if (callback.chefFragment.loadMode == 1) callback.chefFragment.page--;
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            if (callback.chefFragment.loadMode == 1) callback.chefFragment.page--;
        }
        callback.chefFragment.finishLoading();
    }
}
