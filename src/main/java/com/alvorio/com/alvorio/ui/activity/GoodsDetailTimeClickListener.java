package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

/**
 * Passes the clicked row's position to selectItem. The position is the one captured when
 * the row was bound.
 */
class GoodsDetailTimeClickListener implements View.OnClickListener {
    final GoodsDetailTimeAdapter adapter;
    final int position;

    GoodsDetailTimeClickListener(GoodsDetailTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectItem(position);
    }
}
