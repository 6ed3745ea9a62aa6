/*
 * Forwards a click on a goods item to the ChefGoodsListAdapter's listener as its position with
 * action 0, checking for that listener at click time.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener{
    final ChefGoodsListAdapter adapter;
    final int position;

    GoodsItemClickListener(ChefGoodsListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeChanged(position,0);
        }
    }
}
