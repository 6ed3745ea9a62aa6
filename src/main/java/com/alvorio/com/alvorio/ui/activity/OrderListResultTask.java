/*
 * Applies one page of orders to ChefOrderActivity on the UI thread, using the refreshMode set by
 * OrderRefreshListener (0) or OrderLoadMoreListener (1). On success it replaces the list for a
 * refresh or appends for a load-more, then updates the adapter, the empty view and the pull state.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.OrderBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class OrderListResultTask implements Runnable{
        /* 从外部类中取出外部Activity对象*/
        final OrderListCallback callback;

        final OrderBean bean;

        OrderListResultTask(OrderListCallback callback, OrderBean bean) {
          this.callback = callback;
          this.bean = bean;
        }

        @Override
        public void run() {
            callback.activity.stopLoading();
            if (bean != null) {
               if (200 == bean.getCode()) {
                   List<OrderDataBean> items = bean.getData();
                   // 0 表示下拉刷新，清空旧数据
                   if (callback.activity.refreshMode == 0) {
                       // Clearing happens only after a 200 code, so a failed refresh keeps the old
                       // orders on screen.
                       callback.activity.orders.clear();
                   }
                   if (items != null && items.size()> 0) {
                       callback.activity.orders.addAll(items);
                   }
                   callback.activity.orderAdapter.notifyDataSetChanged();
                   callback.activity.emptyView.setText("当前没有相关订单");
                   callback.activity.updateEmptyView();
                   callback.activity.orderListView.stopRefresh();// 加载完数据设置为不刷新状态，将下拉框隐藏
                   // Pages are taken to hold 10 orders. A page of 7 hides the load-more footer,
                   // while a full page of 10 keeps it.
                   if (items == null || items.size() < 10)// 如果下一页的取不到数据页面置为不可加载
                       callback.activity.orderListView.hideFooter();
               }else {
                   // An error code here, or a null bean below, undoes the pageIndex advance in
                   // load-more mode, just as the failure task does.
                   if (callback.activity.refreshMode == 1) callback.activity.pageIndex--;
                   ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
               }
            } else {
                if (callback.activity.refreshMode == 1) callback.activity.pageIndex--;
            }
        }
    }
