/*
 * Reloads orders from the first page. pageIndex goes back to 1 and refreshMode to 0 so the result
 * replaces the list, and the footer hidden after a short page is shown again before fetchOrders
 * runs.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener{
        /*从外部类中取出外部对象*/
        final ChefOrderActivity activity;

        OrderRefreshListener(ChefOrderActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onRefresh() {
            // 重新加载数据
            activity.pageIndex = 1;
            // 0 表示下拉刷新
            activity.refreshMode = 0;
            activity.orderListView.showFooter();
            activity.fetchOrders();
        }
    }
