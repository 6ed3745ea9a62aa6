/*
 * Applies a parsed page of orders to OrderListFragment on the UI thread, with loadType playing the
 * role that loadMode plays in the saved-dinner handlers. Code 200 replaces the orders list on a
 * refresh (loadType 0) or appends to it on a load-more (loadType 1), then updates the adapter, the
 * empty state and the footer. Other codes and a null bean undo a load-more's page step.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class OrderListResultRunnable implements Runnable {

    final OrderListCallback callback;
    final OrderBean bean;

    OrderListResultRunnable(OrderListCallback callback, OrderBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Stops the pull indicator before any branch, so it never stays active after a response.
        callback.fragment.finishRefresh();
        if (bean != null) {
            if (200 == bean.getCode()) {
                List<OrderDataBean> orderList = bean.getData();
                if (callback.fragment.loadType == 0) {
                    callback.fragment.orders.clear();
                }
                if (orderList != null && orderList.size() > 0) {
                    callback.fragment.orders.addAll(orderList);
                }
                callback.fragment.adapter.notifyDataSetChanged();
                callback.fragment.updateEmptyState();

                callback.fragment.listView.showFooter();
                // Fewer than 10 orders, or none, marks the end of the data. A page of 4 sets
                // no-more-data, while a full page of 10 keeps load-more active.
                if (orderList == null || orderList.size() < 10) {
                    callback.fragment.listView.setNoMoreData();
                }
            } else {
                // Load-more already advanced page before the request; stepping back means the next
                // pull retries the same page number.
                if (callback.fragment.loadType == 1) callback.fragment.page--;
                ToastUtils.showToast(MyApplication.getInstance(),
                        bean.getMsg(),
                        Toast.LENGTH_SHORT);
                callback.fragment.updateEmptyState();
            }
        } else {
            // A null bean is handled silently, apart from the page rollback and the empty-state
            // check.
            if (callback.fragment.loadType == 1) callback.fragment.page--;
            callback.fragment.updateEmptyState();
        }
    }

}
