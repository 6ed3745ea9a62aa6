package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

class DinnerTagClickListener implements View.OnClickListener {
    final DinnerTagAdapter adapter;
    final int position;

    DinnerTagClickListener(DinnerTagAdapter dinnerTagAdapter, int i) {
        adapter=dinnerTagAdapter;
        position=i;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the position; adding or removing the tag happens in toggleSubCookstyle.
        adapter.activity.toggleSubCookstyle(position);
    }
}
