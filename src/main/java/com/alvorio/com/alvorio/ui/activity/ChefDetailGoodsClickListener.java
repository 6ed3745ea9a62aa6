/*
 * Opens GoodsDetailActivity for a tapped goods row and passes that item's goodsId under the extra
 * key "goodsId". The row position is used directly as an index into shopDetail's goods list, so
 * the rows must follow that list's order.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChefDetailGoodsClickListener implements AdapterView.OnItemClickListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailGoodsClickListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.startActivity(new Intent(activity.getBaseContext(), GoodsDetailActivity.class).putExtra("goodsId", activity.shopDetail.getGoods().get(position).getGoodsId()));
        }
    }
