/*
 * Opens GoodsDetailActivity for the goods item in the tapped row, passing its goodsId.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.ui.activity.GoodsDetailActivity;

final class GoodsClickListener implements View.OnClickListener {
    final GoodsListAdapter.GoodsViewHolder holder;
    final GoodsListAdapter adapter;

    GoodsClickListener(GoodsListAdapter.GoodsViewHolder holder, GoodsListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The position is read at click time through getAdapterPosition, so a row moved after binding
     * opens the right item. The adapter's context must be an Activity for the cast to hold.
     */
    @Override
    public void onClick(View v) {
        ((Activity) adapter.context)
                .startActivity(new Intent(adapter.context, GoodsDetailActivity.class)
                        .putExtra("goodsId", adapter.goods.get(holder.getAdapterPosition()).getGoodsId()));
    }
}
