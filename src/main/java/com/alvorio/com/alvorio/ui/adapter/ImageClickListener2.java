/*
 * Reports a tap on an image page to the owning adapter's listener as onSizeChanged(position, 0),
 * and does nothing while no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class ImageClickListener2 implements View.OnClickListener {
    final int position;
    final ImageBannerAdapter adapter;
    ImageClickListener2(ImageBannerAdapter adapter, int position) {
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
