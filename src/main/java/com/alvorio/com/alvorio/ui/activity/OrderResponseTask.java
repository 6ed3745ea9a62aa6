/*
 * Merges one fetched page into the order list on the UI thread. The loading indicators are always
 * cleared before the bean is examined.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class OrderResponseTask implements Runnable {
    final OrderCallback callback;
    final OrderBean bean;

    OrderResponseTask(OrderCallback orderCallback, OrderBean orderBean) {
        this.callback = orderCallback;
        this.bean = orderBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.finishLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<OrderDataBean> lstFoods = bean.getData();
                // Mode 0, a refresh, replaces the list and mode 1, a load-more, appends. Clearing
                // only inside the 200 branch keeps the old rows when a refresh fails.
                if (callback.activity.refreshMode == 0) {
                    callback.activity.orders.clear();
                }
                if (lstFoods != null && lstFoods.size() > 0) {
                    callback.activity.orders.addAll(lstFoods);
                }
                callback.activity.adapter.notifyDataSetChanged();
                callback.activity.updateEmptyView();
                callback.activity.orderList.stopLoadMore();
                callback.activity.finishLoading();
                // A page shorter than 10 items is taken as the last one, so the footer is hidden:
                // 7 items hide it, while exactly 10 keeps it for another load-more. A null list
                // hides it too.
                if (lstFoods == null || lstFoods.size() < 10) {
                    callback.activity.orderList.hideFooter();
                }
            } else {
                // A non-200 code keeps the current list, and a null bean changes nothing beyond
                // hiding the loading state; after a load-more, both move the page back.
                if (callback.activity.refreshMode == 1) callback.activity.page--;
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            if (callback.activity.refreshMode == 1) callback.activity.page--;
        }
    }
}
