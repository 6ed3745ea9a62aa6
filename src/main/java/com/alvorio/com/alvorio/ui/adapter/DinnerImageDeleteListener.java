/*
 * Forwards a delete-badge tap to the DinnerImageAdapter's SizeChangeListener as (position, 0),
 * using the position captured when the tile was bound; with no listener set, the tap is ignored.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class DinnerImageDeleteListener implements View.OnClickListener {
    final DinnerImageAdapter adapter;
    final int position;

    DinnerImageDeleteListener(DinnerImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener && null != adapter.listener) {
            adapter.listener.onSizeChanged(position, 0);
        }
    }
}
