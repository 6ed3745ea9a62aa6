/*
 * Requests the next page of orders. pageIndex is advanced and refreshMode set to 1 before
 * fetchOrders, so the result task appends the page and a failure can step the index back.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener{
        /* 从外部类中取出外部Activity对象*/
        final ChefOrderActivity activity;

        OrderLoadMoreListener(ChefOrderActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onLoadMore() {
            // 加载下一页数据
            activity.pageIndex++;
            // 1 表示加载更多
            activity.refreshMode = 1;
            activity.fetchOrders();
        }
    }
