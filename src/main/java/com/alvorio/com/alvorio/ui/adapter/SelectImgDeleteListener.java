/*
 * Click handler for an image cell's mark: toggles its bound position through
 * SelectImgAdapter.toggleSelect, which also refreshes the grid.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class SelectImgDeleteListener implements View.OnClickListener {

    final SelectImgAdapter adapter;
    final int position;

    SelectImgDeleteListener(SelectImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(position);
    }
}
