/*
 * When the LoadingLayout's retry action fires, it reruns the activity's loadData request.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class ChefDetailRetryListener implements LoadingLayout.OnRetryListener {
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailRetryListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onRetry() {
            activity.loadData();
        }
    }
