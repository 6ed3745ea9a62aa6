/*
 * Banner page click handler: on click, passes its saved page position, with 0 as the second value,
 * to the adapter's listener when one is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter2 adapter;
    final int position;

    BannerClickListener(BannerPagerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeChanged(position, 0);
        }
    }
}
