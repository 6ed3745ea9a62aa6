/*
 * Handles the SizeChangeListener callback by opening GoodsDetailActivity in buying mode. The first
 * argument indexes shopDetail's goods list and the second is ignored. The extras carry the goodsId
 * plus isBuy set to true.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class ChefDetailGoodsSelectListener implements SizeChangeListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailGoodsSelectListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onSizeChanged(int w, int h) {
            activity.startActivity(new Intent(activity.getBaseContext(), GoodsDetailActivity.class).putExtra("goodsId", activity.shopDetail.getGoods().get(w).getGoodsId()).putExtra("isBuy", true));
        }

    }
