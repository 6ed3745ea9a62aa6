/*
 * Undoes a failed page request on the UI thread and shows the failure in the empty view and a
 * toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderListFailureTask implements Runnable{
        /* 从外部类中取出外部Activity对象*/
        final OrderListCallback  callback;

        OrderListFailureTask(OrderListCallback callback) {
          this.callback = callback;
        }

        @Override
        public void run() {
          // In load-more mode, OrderLoadMoreListener has already advanced pageIndex, so it is
          // stepped back. For example, page 2 advanced to 3 and failed, so it returns to 2 and the
          // next load-more asks for 3 again.
          if (callback.activity.refreshMode == 1) callback.activity.pageIndex--;
          callback.activity.stopLoading();
          callback.activity.emptyView.setText("网络连接失败");
          callback.activity.updateEmptyView();
          ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
