/*
 * Starts an order for a theme dinner when the SizeChangeListener callback fires, using the first
 * argument as the index into shopDetail's theme dinner list.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class ChefDetailThemeSelectListener implements SizeChangeListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailThemeSelectListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onSizeChanged(int w, int h) {
            // 检查厨房营业状态
            if (activity.checkOpenTime()) {
                // Nothing happens if checkOpenTime returns false or the presenter is null.
                // Otherwise the chosen dinner and the shop's open time are passed on together.
                if (activity.chefPresenter != null) {
                    activity.chefPresenter.startWriteOrder(activity, activity.shopDetail.getThemeDinner().get(w), activity.shopDetail.getOpenTime());
                }
            }
        }

    }
