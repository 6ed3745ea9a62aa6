/*
 * Reacts to a reload signal by smoothly scrolling ChefFragment's choiceListView back to its first
 * item; it fetches no data.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.callback.ReloadListener;

class ChefScrollToTopListener implements ReloadListener {

    final ChefFragment fragment;

    ChefScrollToTopListener(ChefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.choiceListView.smoothScrollToPosition(0);
    }
}
