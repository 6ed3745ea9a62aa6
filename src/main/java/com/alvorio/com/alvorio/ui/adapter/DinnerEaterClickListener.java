/*
 * Reports a tap on a DinnerEaterAdapter row to that adapter's listener and does nothing if none is
 * set. When showAddButton is true, position 0 is reported as (0, 0). Every other tap is reported
 * with code 1 and a record index, so with the button shown a tap at position 3 becomes (2, 1).
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class DinnerEaterClickListener implements View.OnClickListener {
    final DinnerEaterAdapter.ViewHolder holder;
    final DinnerEaterAdapter adapter;

    DinnerEaterClickListener(DinnerEaterAdapter.ViewHolder holder, DinnerEaterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            // The position is read from the holder at click time rather than captured when the row
            // was bound.
            if (holder.getAdapterPosition() == 0 && adapter.showAddButton) {
                adapter.listener.onSizeChanged(holder.getAdapterPosition(), 0);
            } else {
                //如果第一个位置显示了 按钮，则页面显示的位置相对于记录的位置，需要去掉1
                adapter.listener.onSizeChanged(adapter.showAddButton ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition(), 1);
            }
        }
    }
}
