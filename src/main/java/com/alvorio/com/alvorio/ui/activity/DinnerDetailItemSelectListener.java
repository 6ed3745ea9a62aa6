package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class DinnerDetailItemSelectListener implements SizeChangeListener {
    final DinnerDetailActivity activity;

    DinnerDetailItemSelectListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int position, int count) {
        // Only position matters here. count is ignored and position goes straight to
        // openGalleryAt.
        activity.openGalleryAt(position);
    }
}
