/*
 * When the LoadingLayout's retry action fires, it calls loadOrderDetail on ChefOrderDetailActivity
 * to request the order detail again.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class OrderDetailRetryListener implements LoadingLayout.OnRetryListener {
      /* 从外部类中取出外部Activity对象*/
     final ChefOrderDetailActivity activity;

        /*通过外部类初始化*/
        OrderDetailRetryListener(ChefOrderDetailActivity activity) {
          this.activity = activity;
        }

       @Override
       public void onRetry() {
           activity.loadOrderDetail();
       }
   }
