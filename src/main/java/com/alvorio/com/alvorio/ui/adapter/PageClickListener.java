/*
 * Forwards a page tap to the pager adapter's pageClickListener, if one is set, as onSizeChanged
 * with the page position and 0.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int position;

    PageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pageClickListener != null) {
            adapter.pageClickListener.onSizeChanged(position, 0);
        }
    }
}
